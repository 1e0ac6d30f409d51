/*
 * Content line holding an int: setValue parses the text with IntParser.parse, getValue converts
 * the int back to text, and the no-argument constructor leaves it at 0.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;

class IntegerParameter2 extends ContentLine {
	private int value;

	public int getValue3() {
		return value;
	}

	public IntegerParameter2() {
		super(textConst32);
	}

	public IntegerParameter2(CalendarPropertyList parent, String value) {
		super(textConst32, parent);
		setValue(value);
	}

	public IntegerParameter2(int value) {
		super(textConst32);
		this.value = value;
	}

	@Override
	protected void setValue(String value) {
		this.value = IntParser.parse(value);
	}

	@Override
	protected String getValue() {
		return Booleans.convertToString(Integer.valueOf(getValue3()));
	}
}
