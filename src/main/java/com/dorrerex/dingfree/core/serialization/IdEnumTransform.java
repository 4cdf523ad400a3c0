package com.dorrerex.dingfree.core.serialization;

import com.dorrerex.dingfree.core.interfaces.IdEnum;

import org.simpleframework.xml.transform.Transform;

/**
 * Reads an IdEnum constant from its id in the XML text; an id that matches no constant reads as
 * null.
 */
public class IdEnumTransform<T extends Enum<T> & IdEnum> implements Transform<T> {

	private final Class<T> type;

	public IdEnumTransform(Class<T> type) {
		this.type = type;
	}

	@Override
	public T read(String value) throws Exception {
		// Spaces around the id are trimmed. Text that is not a number throws NumberFormatException
		// rather than reading as null.
		final int id = Integer.parseInt(value.trim());
		// A linear scan over every constant on each read.
		for (T constant : type.getEnumConstants()) {
			if (constant.getId() == id) {
				return constant;
			}
		}
		return null;
	}

	@Override
	public String write(T value) throws Exception {
		return Integer.toString(value.getId());
	}
}
