/*
 * Concrete list of LicensedService values; its own class name lets the seed-data XML reader give
 * it a dedicated transform.
 */
package com.dorrerex.dingfree.core.workarounds;

import com.dorrerex.dingfree.database.models.LicensedService;

import java.util.Collection;

public class IdEnumLicensedServiceArrayList extends IdEnumArrayList<LicensedService> {

	public IdEnumLicensedServiceArrayList() { }

	public IdEnumLicensedServiceArrayList(int capacity) {
		super(capacity);
	}

	public IdEnumLicensedServiceArrayList(Collection<LicensedService> collection) {
		super(collection);
	}
}
