package com.aspose.email;

/// A text line of a calendar item that carries the time zone text it is given.
class ZoneInfoProperty extends ContentLine
{
	private static final String NAME_TEXT = StringDecoder.decode(new byte[] {});

	private String value;

	public ZoneInfoProperty(String value)
	{
		super(NAME_TEXT);
		this.value = value;
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}
}
