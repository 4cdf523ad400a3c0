/*
 * Specializes the generic id-list transform for Service: the constructor passes the enum class
 * used to match ids, and newList supplies the list to fill.
 */
package com.dorrerex.dingfree.core.serialization;

import com.dorrerex.dingfree.core.workarounds.IdEnumServiceArrayList;
import com.dorrerex.dingfree.database.models.Service;

public class IdEnumServiceArrayListTransform extends IdEnumArrayListTransform<Service, IdEnumServiceArrayList> {

	public IdEnumServiceArrayListTransform() {
		super(Service.class);
	}

	@Override
	protected IdEnumServiceArrayList newList() {
		return new IdEnumServiceArrayList();
	}
}
