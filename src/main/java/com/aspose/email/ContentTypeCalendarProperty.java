/*
 * A calendar property under keyword propertyKeywordTwentyOne whose value is the given text after
 * TextUtil.unquote, with fourteen shared instances built once when the class initializes.
 */
package com.aspose.email;

class ContentTypeCalendarProperty extends CalendarProperty {

	/**
	 * The shared instances are built in declaration order during class initialization, each from a
	 * ResourceStringDecoder result; the text field is final and this class has no setter, so
	 * callers can reuse one instance.
	 */
	public static final ContentTypeCalendarProperty first
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty second
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty third
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty fourth
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty fifth
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty sixth
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty seventh
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty eighth
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty ninth
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty tenth
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty eleventh
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty twelfth
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty thirteenth
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));
	public static final ContentTypeCalendarProperty fourteenth
			= new ContentTypeCalendarProperty(ResourceStringDecoder.decode(new byte[] {}));

	/**
	 * Set once in the constructor, so the unquoting runs once and never on a read.
	 */
	private final String text;

	/**
	 * Public, so callers can also build one with any value; every instance shares the same
	 * keyword.
	 */
	public ContentTypeCalendarProperty(String s) {
		super(propertyKeywordTwentyOne);
		this.text = TextUtil.unquote(s);
	}

	/**
	 * Returns the text stored at construction, so repeated calls give the same string.
	 */
	@Override
	protected String getValue() {
		return text;
	}
}
