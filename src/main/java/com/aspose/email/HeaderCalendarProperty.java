/*
 * Holds a calendar property with the keyword propertyKeywordThirteen and a text value that is
 * passed through TextUtil.unquote once, at construction, then returned unchanged by getValue.
 */
package com.aspose.email;

class HeaderCalendarProperty extends CalendarProperty {

	public static final HeaderCalendarProperty first
			= new HeaderCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final HeaderCalendarProperty second
			= new HeaderCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));

	private final String text;

	public HeaderCalendarProperty(String s) {
		super(propertyKeywordThirteen);
		this.text = TextUtil.unquote(s);
	}

	@Override
	protected String getValue() {
		return text;
	}
}
