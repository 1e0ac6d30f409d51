/*
 * Content line that stores its value as a plain string and carries a ready flag, which stays true
 * until setFlag changes it; the name-only constructor leaves the value null.
 */
package com.aspose.email;

class StringProperty2 extends ContentLine implements FlagSource {
	private String value;

	public StringProperty2(final String name) {
		super(name);
	}

	public StringProperty2(final String name, final CalendarPropertyList parameters, final String value) {
		super(name, parameters);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		this.value = value;
	}

	@Override
	protected String getValue() {
		return value;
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
