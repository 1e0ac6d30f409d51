/*
 * Content line holding an int: setValue parses text with IntParser, and getValue renders it back
 * through Booleans.objectToString; every constructor passes textConst13 to the ContentLine base.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;

class IntegerParameter extends ContentLine {

	private int value;

	public int getValue2() {
		return value;
	}

	public IntegerParameter() {
		super(textConst13);
	}

	public IntegerParameter(CalendarPropertyList list, String val) {
		super(textConst13, list);
		setValue(val);
	}

	/**
	 * Stores the int directly, skipping IntParser.
	 */
	public IntegerParameter(int val) {
		super(textConst13);
		this.value = val;
	}

	@Override
	protected void setValue(String val) {
		value = IntParser.parse(val);
	}

	@Override
	protected String getValue() {
		return Booleans.objectToString(Integer.valueOf(getValue2()));
	}
}
