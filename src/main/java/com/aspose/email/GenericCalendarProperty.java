/*
 * A calendar property under the fixed keyword propertyKeywordSeventeen whose text value is stored
 * with its quotes removed, so getValue returns the unquoted text; first and second are shared
 * instances built from decoded strings.
 */
package com.aspose.email;

class GenericCalendarProperty extends CalendarProperty {

	public static final GenericCalendarProperty first
			= new GenericCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final GenericCalendarProperty second
			= new GenericCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));

	private final String text;

	public GenericCalendarProperty(String s) {
		super(propertyKeywordSeventeen);
		this.text = TextUtil.unquote(s);
	}

	@Override
	protected String getValue() {
		return text;
	}
}
