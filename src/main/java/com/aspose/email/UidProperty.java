package com.aspose.email;

/// The unique identifier of a calendar component.
class UidProperty extends TextHeader
{
	public UidProperty(String value)
	{
		// No parameters; the identifier is kept as given.
		super(UID, null, value);
	}
}
