package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;

class IntegerParameter extends ContentLine {
	private int value;

	public int getValue3() {
		return value;
	}

	public IntegerParameter() {
		super(INTEGER_PARAMETER);
	}

	public IntegerParameter(ContentLineContainer parent, String value) {
		super(INTEGER_PARAMETER, parent);
		setValue(value);
	}

	public IntegerParameter(int value) {
		super(INTEGER_PARAMETER);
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
