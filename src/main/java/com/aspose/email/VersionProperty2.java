package com.aspose.email;

/// A text line of the calendar object that carries the identifier it is given.
class VersionProperty2 extends ContentLine
{
	private static final String NAME_TEXT = StringDecoder.decode(new byte[] {});

	private String value;

	public VersionProperty2(String value)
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
