/*
 * A calendar property that holds one text, given when it is made; its set values stand as five
 * static instances, and getValue returns the stored text.
 */
package com.aspose.email;

class ThreadCalendarProperty extends CalendarProperty {

	public static final ThreadCalendarProperty first
			= new ThreadCalendarProperty(StringDecoder.decode(new byte[] {}));
	public static final ThreadCalendarProperty second
			= new ThreadCalendarProperty(StringDecoder.decode(new byte[] {}));
	public static final ThreadCalendarProperty third
			= new ThreadCalendarProperty(StringDecoder.decode(new byte[] {}));
	public static final ThreadCalendarProperty fourth
			= new ThreadCalendarProperty(StringDecoder.decode(new byte[] {}));
	public static final ThreadCalendarProperty fifth
			= new ThreadCalendarProperty(StringDecoder.decode(new byte[] {}));

	private final String text;

	public ThreadCalendarProperty(String s) {
		super(propertyKeywordSeven);
		// The text is stored as TextUtil.unquote returns it, so getValue gives that form rather
		// than the argument as passed.
		this.text = TextUtil.unquote(s);
	}

	@Override
	protected String getValue() {
		return text;
	}
}
