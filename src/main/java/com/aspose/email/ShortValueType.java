/*
 * Calendar property built with propertyKeywordSixteen that holds unquoted text; its four constants
 * are what the factory's RecipientFactory returns when a parsed value equals one by
 * equalsProperty.
 */
package com.aspose.email;

class ShortValueType extends CalendarProperty {

	public static final ShortValueType first
			= new ShortValueType(ResourceStringDecoder.decode(new byte[] {}));
	public static final ShortValueType second
			= new ShortValueType(ResourceStringDecoder.decode(new byte[] {}));
	public static final ShortValueType third
			= new ShortValueType(ResourceStringDecoder.decode(new byte[] {}));
	public static final ShortValueType fourth
			= new ShortValueType(ResourceStringDecoder.decode(new byte[] {}));

	private final String text;

	public ShortValueType(String s) {
		super(propertyKeywordSixteen);
		this.text = TextUtil.unquote(s);
	}

	@Override
	protected String getValue() {
		return text;
	}
}
