/*
 * Concrete list of Functionality values; its own class name lets the seed-data XML reader give it
 * a dedicated transform.
 */
package com.dorrerex.dingfree.core.workarounds;

import com.dorrerex.dingfree.database.models.Functionality;

import java.util.Collection;

public class IdEnumFunctionalityArrayList extends IdEnumArrayList<Functionality> {

	public IdEnumFunctionalityArrayList() {
		super();
	}

	public IdEnumFunctionalityArrayList(int capacity) {
		super(capacity);
	}

	public IdEnumFunctionalityArrayList(Collection<Functionality> collection) {
		super(collection);
	}
}
