/*
 * Concrete list of Service values; its own class name lets the seed-data XML reader choose a
 * dedicated transform.
 */
package com.dorrerex.dingfree.core.workarounds;

import com.dorrerex.dingfree.database.models.Service;

import java.util.Collection;

public class IdEnumServiceArrayList extends IdEnumArrayList<Service> {

	public IdEnumServiceArrayList() { }

	public IdEnumServiceArrayList(int capacity) {
		super(capacity);
	}

	public IdEnumServiceArrayList(Collection<Service> collection) {
		super(collection);
	}
}
