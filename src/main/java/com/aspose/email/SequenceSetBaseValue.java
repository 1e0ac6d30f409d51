package com.aspose.email;

/**
 * This class represents the base of the values of a sequence set: single
 * values and ranges of message numbers or unique ids.
 */
public abstract class SequenceSetBaseValue {
	/**
	 * Converts the value to its string representation.
	 * 
	 * @param value
	 *            The value.
	 */
	public static String to_String(SequenceSetBaseValue value) {
		return value == null ? null : value.toString();
	}
}
