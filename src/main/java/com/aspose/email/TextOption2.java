/*
 * Content line under textConst40 that keeps its value in its own field, plus an enabled flag that
 * defaults to true, is set by setFlag and is reported by isReady.
 */
package com.aspose.email;

class TextOption2 extends ContentLine implements FlagSource {
	private String text;

	public TextOption2() {
		super(textConst40);
	}

	public TextOption2(String text) {
		super(textConst40);
		this.setValue(text);
	}

	public TextOption2(CalendarPropertyList parameters, String text) {
		super(textConst40, parameters);
		this.setValue(text);
	}

	/**
	 * Overrides the base setter, so the text is kept only in this class's field.
	 */
	@Override
	protected void setValue(String text) {
		this.text = text;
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
		this.enabled = flag;
	}
}
