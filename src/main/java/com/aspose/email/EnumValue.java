/*
 * A parameter whose value is fixed at construction, with one surrounding pair of double quotes
 * removed, and which is named by CalendarProperty.propertyKeywordThree. Five shared instances are
 * predefined.
 */
package com.aspose.email;

class EnumValue extends CalendarProperty
{
	public static final EnumValue kindW = new EnumValue(ResourceStringDecoder.decode(new byte[] {}));
	public static final EnumValue kindX = new EnumValue(ResourceStringDecoder.decode(new byte[] {}));
	public static final EnumValue kindY = new EnumValue(ResourceStringDecoder.decode(new byte[] {}));
	public static final EnumValue kindZ = new EnumValue(ResourceStringDecoder.decode(new byte[] {}));
	public static final EnumValue kindA = new EnumValue(ResourceStringDecoder.decode(new byte[] {}));

	public EnumValue(String value)
	{
		super(CalendarProperty.propertyKeywordThree);

		// Text that is unquoted, null or shorter than two characters is stored unchanged.
		this.value = TextUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}

	private final String value;
}
