/*
 * A ContentLine whose value is one string held in text. Every constructor passes textConst3 to the
 * base, and the overrides store and return text directly; the no-argument form leaves it null.
 */
package com.aspose.email;

class StringValue extends ContentLine
{
	public static final StringValue DEFAULT = new StringValue(ResourceStringDecoder.decode(new byte[] {}));

	private String text;

	public StringValue()
	{
		super(textConst3);
	}

	public StringValue(String text)
	{
		super(textConst3);
		this.text = text;
	}

	public StringValue(CalendarPropertyList parameters, String text)
	{
		super(textConst3, parameters);
		this.text = text;
	}

	@Override
	protected void setValue(String value)
	{
		text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
