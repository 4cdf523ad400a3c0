/*
 * Reads and writes lists of PhysicalCharacteristic constants as ';'-joined ids, with newList
 * giving read an empty IdEnumPhysicalCharacteristicArrayList to fill; constants with ids 2 and 5
 * write as "2;5".
 */
package com.dorrerex.dingfree.core.serialization;

import com.dorrerex.dingfree.core.workarounds.IdEnumPhysicalCharacteristicArrayList;
import com.dorrerex.dingfree.database.models.PhysicalCharacteristic;

public class IdEnumPhysicalCharacteristicArrayListTransform extends IdEnumArrayListTransform<PhysicalCharacteristic, IdEnumPhysicalCharacteristicArrayList> {

	public IdEnumPhysicalCharacteristicArrayListTransform() {
		super(PhysicalCharacteristic.class);
	}

	@Override
	protected IdEnumPhysicalCharacteristicArrayList newList() {
		return new IdEnumPhysicalCharacteristicArrayList();
	}
}
