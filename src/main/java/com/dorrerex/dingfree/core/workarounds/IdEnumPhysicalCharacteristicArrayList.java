/*
 * Concrete list of PhysicalCharacteristic values; its exact class name lets the seed-data XML
 * reader pick a matching dedicated transform for it.
 */
package com.dorrerex.dingfree.core.workarounds;

import com.dorrerex.dingfree.database.models.PhysicalCharacteristic;

import java.util.Collection;

public class IdEnumPhysicalCharacteristicArrayList extends IdEnumArrayList<PhysicalCharacteristic> {

	public IdEnumPhysicalCharacteristicArrayList() { }

	public IdEnumPhysicalCharacteristicArrayList(int capacity) {
		super(capacity);
	}

	public IdEnumPhysicalCharacteristicArrayList(Collection<PhysicalCharacteristic> collection) {
		super(collection);
	}
}
