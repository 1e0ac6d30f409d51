/*
 * Calendar property created with keyword propertyKeywordTwelve whose value is its constructor text
 * with quotes removed by TextUtil.unquote. Seven shared constants are built from decoded resource
 * strings; CalendarPropertyFactory compares parsed values against them with equalsProperty and
 * returns the matching constant instead of the new object.
 */
package com.aspose.email;

class SharedCalendarProperty extends CalendarProperty {

	public static final SharedCalendarProperty first
			= new SharedCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final SharedCalendarProperty second
			= new SharedCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final SharedCalendarProperty third
			= new SharedCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final SharedCalendarProperty fourth
			= new SharedCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final SharedCalendarProperty fifth
			= new SharedCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final SharedCalendarProperty sixth
			= new SharedCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final SharedCalendarProperty seventh
			= new SharedCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));

	private final String text;

	public SharedCalendarProperty(String s) {
		super(propertyKeywordTwelve);
		// Unquoting happens once here, so getValue returns the stored text unchanged.
		this.text = TextUtil.unquote(s);
	}

	@Override
	protected String getValue() {
		return text;
	}
}
