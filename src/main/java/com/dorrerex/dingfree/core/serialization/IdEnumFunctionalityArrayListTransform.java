/*
 * Binds the ';'-separated id list reader to the Functionality enum and supplies the concrete list
 * type that each read fills.
 */
package com.dorrerex.dingfree.core.serialization;

import com.dorrerex.dingfree.core.workarounds.IdEnumFunctionalityArrayList;
import com.dorrerex.dingfree.database.models.Functionality;

public class IdEnumFunctionalityArrayListTransform extends IdEnumArrayListTransform<Functionality, IdEnumFunctionalityArrayList> {

	public IdEnumFunctionalityArrayListTransform() {
		super(Functionality.class);
	}

	@Override
	protected IdEnumFunctionalityArrayList newList() {
		return new IdEnumFunctionalityArrayList();
	}
}
