/*
 * Calendar property holding its text unquoted by TextUtil, plus an enabled flag that defaults to
 * true, is set by setFlag and is reported by isReady.
 */
package com.aspose.email;

class EncodedTextOption extends CalendarProperty implements FlagSource {
	private final String encodedText;

	public EncodedTextOption(String text) {
		super("");
		this.encodedText = TextUtil.unquote(text);
	}

	@Override
	protected String getValue() {
		return this.encodedText;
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
