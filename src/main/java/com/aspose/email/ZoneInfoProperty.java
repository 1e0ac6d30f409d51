package com.aspose.email;

/// A text line of a calendar item that carries the time zone text it is given.
class ZoneInfoProperty extends TextHeader
{
	private static final String NAME_TEXT = StringDecoder.decode(new byte[] {});

	/**
	 * The text is passed as given, with no parameters, under the fixed name.
	 */
	public ZoneInfoProperty(String value)
	{
		super(NAME_TEXT, null, value);
	}
}
