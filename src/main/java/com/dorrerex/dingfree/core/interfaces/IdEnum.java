package com.dorrerex.dingfree.core.interfaces;

/**
 * An enum whose constants are stored and parsed by a numeric id rather than by name or ordinal.
 */
public interface IdEnum {
	/**
	 * IdEnumTransform takes the first constant whose id matches, so ids should be unique within an
	 * enum.
	 */
	int getId();
}
