/*
 * Abstract list base for IdEnum elements, so each concrete subclass can be picked out by its exact
 * class name.
 */
package com.dorrerex.dingfree.core.workarounds;

import com.dorrerex.dingfree.core.interfaces.IdEnum;

import java.util.ArrayList;
import java.util.Collection;

public abstract class IdEnumArrayList<T extends IdEnum> extends ArrayList<T> {

	public IdEnumArrayList() { }

	public IdEnumArrayList(int capacity) {
		super(capacity);
	}

	public IdEnumArrayList(Collection<? extends T> collection) {
		super(collection);
	}
}
