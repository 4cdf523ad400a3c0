/*
 * Ties IdEnumArrayListTransform to LicensedService constants; read creates its result through
 * newList, so the returned list is always an IdEnumLicensedServiceArrayList.
 */
package com.dorrerex.dingfree.core.serialization;

import com.dorrerex.dingfree.core.workarounds.IdEnumLicensedServiceArrayList;
import com.dorrerex.dingfree.database.models.LicensedService;

public class IdEnumLicensedServiceArrayListTransform extends IdEnumArrayListTransform<LicensedService, IdEnumLicensedServiceArrayList> {

	public IdEnumLicensedServiceArrayListTransform() {
		super(LicensedService.class);
	}

	@Override
	protected IdEnumLicensedServiceArrayList newList() {
		return new IdEnumLicensedServiceArrayList();
	}
}
