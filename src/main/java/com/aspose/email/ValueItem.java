/*
 * A calendar content line under a fixed name that keeps its value as plain text. It also carries
 * an enabled flag, true by default, which isReady reads and setFlag sets.
 */
package com.aspose.email;

class ValueItem extends ContentLine implements FlagSource {
	
	private String text;

	public ValueItem() {
		super(textConst41);
	}

	public ValueItem(CalendarPropertyList parameters, String value) {
		super(textConst41, parameters);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		text = value;
	}

	@Override
	protected String getValue() {
		return text;
	}

	private boolean enabled = true;

	@Override
	public boolean isReady() {
		return enabled;
	}

	@Override
	public void setFlag(boolean flag) {
		enabled = flag;
	}
}
