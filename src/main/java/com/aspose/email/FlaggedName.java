/*
 * Holds a calendar property's unquoted text value beside a boolean flag that setFlag writes and
 * isReady reads back.
 */
package com.aspose.email;

class FlaggedName extends CalendarProperty implements FlagSource {

	// the parameter name it is registered under
	private static final String flaggedNameKeyword = ResourceStringDecoder.decode(new byte[] {});
	
	private final String value;
	
	public FlaggedName(String value) {
		super(flaggedNameKeyword);
		this.value = TextUtil.unquote(value);
	}

	@Override
	protected String getValue() {
		return value;
	}
	
	/**
	 * Starts true, so isReady reports true until setFlag(false) is called.
	 */
	private boolean enabled = true;
	
	@Override
	public boolean isReady() {
		return enabled;
	}

	@Override
	public void setFlag(boolean value) {
		enabled = value;
	}
}
