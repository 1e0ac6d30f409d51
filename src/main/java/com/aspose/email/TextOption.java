/*
 * A content line that holds a plain string value plus a ready flag. The flag starts true and
 * changes only through setFlag.
 */
package com.aspose.email;

class TextOption extends ContentLine implements FlagSource
{
	private static final String TEXT_KIND = ResourceStringDecoder.decode(new byte[] {});

	public TextOption()
	{
		super(TEXT_KIND);
	}

	/**
	 * The given name is stored as the value; the line's kind is always TEXT_KIND.
	 */
	public TextOption(String name)
	{
		super(TEXT_KIND);
		setValue(name);
	}

	public TextOption(CalendarPropertyList client, String name)
	{
		super(TEXT_KIND, client);
		setValue(name);
	}

	private String value;

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	private boolean ready = true;

	@Override
	public boolean isReady()
	{
		return ready;
	}

	@Override
	public void setFlag(boolean value)
	{
		this.ready = value;
	}
}
