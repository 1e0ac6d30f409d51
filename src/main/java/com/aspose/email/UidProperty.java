package com.aspose.email;

/// The unique identifier of a calendar component.
class UidProperty extends ContentLine
{
	private String value;

	public UidProperty(String value)
	{
		super(UID);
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
