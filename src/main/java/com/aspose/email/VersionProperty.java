/*
 * Holds an integer value for a calendar content line: setValue parses the line's text into the
 * integer, and getValue turns the integer back into text for writing.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;

/** 
 An integer line of a calendar event.
*/
class VersionProperty extends ContentLine
{
	private static final String NAME_TEXT = StringDecoder.decode(new byte[] {});

	private int value;

	public VersionProperty(int value)
	{
		super(NAME_TEXT);

		this.value = value;
	}

	@Override
	protected void setValue(String value)
	{
		this.value = IntParser.parse(value);
	}

	@Override
	protected String getValue()
	{
		return Booleans.convertToString(Integer.valueOf(value));
	}
}
