package com.dorrerex.dingfree.core.serialization;

import com.dorrerex.dingfree.core.interfaces.IdEnum;
import com.dorrerex.dingfree.core.workarounds.IdEnumArrayList;

import org.simpleframework.xml.transform.Transform;

/**
 * Reads a list of IdEnum constants from ';'-separated ids, such as "4;7", as the enums'
 * XmlConverters do. Empty pieces and ids that match no constant are skipped.
 */
public abstract class IdEnumArrayListTransform<T extends Enum<T> & IdEnum, L extends IdEnumArrayList<T>> implements Transform<L> {

	private final IdEnumTransform<T> elementTransform;

	protected IdEnumArrayListTransform(Class<T> type) {
		this.elementTransform = new IdEnumTransform<>(type);
	}

	/**
	 * Must return a new list on every call, since read fills the list it gets and returns it.
	 */
	protected abstract L newList();

	@Override
	public L read(String value) throws Exception {
		L list = newList();
		// "" splits into one empty piece and reads as an empty list, and "4;;7" reads as two
		// constants. A piece that is not a number throws.
		for (String id : value.split(";")) {
			T constant = id.trim().isEmpty() ? null : elementTransform.read(id);
			if (constant != null) {
				list.add(constant);
			}
		}
		return list;
	}

	@Override
	public String write(L value) throws Exception {
		StringBuilder builder = new StringBuilder();
		for (T constant : value) {
			// The separator goes before every element but the first.
			builder.append(builder.length() == 0 ? "" : ";").append(elementTransform.write(constant));
		}
		return builder.toString();
	}
}
