package com.aspose.email;

/**
 * The parameter of a calendar property that gives the display name of the person the property names (CN).
 */
class DisplayNameParameter extends CalendarProperty
{
	private static final String DISPLAY_NAME_KEY = ResourceStringDecoder.decode(new byte[] {});

	private final String text;

	public DisplayNameParameter(String value)
	{
		super(DISPLAY_NAME_KEY);
		// The value is kept as TextUtil.unquote returns it, so getValue does not return it as it
		// was passed in.
		this.text = TextUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
