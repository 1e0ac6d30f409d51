/*
 * Calendar property whose value is the given text with its quoting removed by TextUtil.unquote;
 * getValue returns that text.
 */
package com.aspose.email;

class ByteCalendarProperty extends CalendarProperty
{
	private final String text;

	public ByteCalendarProperty(String value)
	{
		super(ResourceStringDecoder.decode(new byte[] {}));
		this.text = TextUtil.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}
}
