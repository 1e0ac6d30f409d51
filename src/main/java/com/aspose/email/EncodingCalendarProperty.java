/*
 * Holds a calendar property value that is passed through TextUtil.unquote once in the constructor
 * and then kept unchanged; getValue returns it as stored.
 */
package com.aspose.email;

class EncodingCalendarProperty extends CalendarProperty {

	/**
	 * The four shared instances are built once, when the class is initialized, each from its own
	 * decoded resource string.
	 */
	public static final EncodingCalendarProperty first
			= new EncodingCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final EncodingCalendarProperty second
			= new EncodingCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final EncodingCalendarProperty third
			= new EncodingCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final EncodingCalendarProperty fourth
			= new EncodingCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));

	private final String text;

	public EncodingCalendarProperty(String s) {
		super(propertyKeywordNine);
		this.text = TextUtil.unquote(s);
	}

	@Override
	protected String getValue() {
		return text;
	}
}
