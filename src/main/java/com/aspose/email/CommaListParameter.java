/*
 * Keeps a content-line value as a comma-separated list: setValue replaces the list with a fresh
 * parse, and getValue writes it back through the list's toString.
 */
package com.aspose.email;

class CommaListParameter extends ContentLine {
	private CommaSeparatedList values;

	public CommaListParameter() {
		super(COMMA_LIST_PARAMETER);
		values = new CommaSeparatedList();
	}

	public CommaListParameter(CalendarPropertyList parent, String value) {
		super(COMMA_LIST_PARAMETER, parent);
		setValue(value);
	}

	public final CommaSeparatedList getValues() {
		return values;
	}

	@Override
	protected void setValue(String value) {
		values = new CommaSeparatedList(value);
	}

	@Override
	protected String getValue() {
		return getValues().toString();
	}
}
