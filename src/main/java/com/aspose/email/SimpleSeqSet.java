package com.aspose.email;

/**
 * This class represents an extension of SequenceSetBaseValue class to declare
 * a single value of a sequence set; a missing value stands for "*".
 * 
 */
public class SimpleSeqSet extends SequenceSetBaseValue {
	/**
	 * The value
	 */
	private Long value;

	/**
	 * Initializes a new instance of the SimpleSeqSet class without a value.
	 */
	public SimpleSeqSet() {
	}

	/**
	 * Initializes a new instance of the SimpleSeqSet class.
	 * 
	 * @param value
	 *            The value.
	 */
	public SimpleSeqSet(long value) {
		this.value = value;
	}

	/**
	 * Converts string to SimpleSeqSet; "*" gives a set without a value.
	 * 
	 * @param value
	 *            The value.
	 */
	public static SimpleSeqSet to_SimpleSeqSet(String value) {
		// Null text gives null rather than a set.
		if (value == null) {
			return null;
		}
		// Surrounding spaces are ignored: " 42 " gives 42; text that is neither "*" nor a number
		// throws NumberFormatException.
		String text = value.trim();
		if ("*".equals(text)) {
			return new SimpleSeqSet();
		}
		return new SimpleSeqSet(Long.parseLong(text));
	}

	public final Long getValue() {
		return value;
	}

	public final void setValue(Long value) {
		this.value = value;
	}

	/**
	 * Returns string representation of the value, "*" when it is missing.
	 */
	@Override
	public String toString() {
		// A missing value prints as "*", so to_SimpleSeqSet reads it back as a set without a
		// value.
		return value != null ? value.toString() : "*";
	}
}
