package com.aspose.email;

/// A text line of the calendar object that carries the identifier it is given.
class VersionProperty2 extends TextHeader
{
	private static final String NAME_TEXT = StringDecoder.decode(new byte[] {});

	/**
	 * The value is passed as given, with no parameters, under the fixed name.
	 */
	public VersionProperty2(String value)
	{
		super(NAME_TEXT, null, value);
	}
}
