/*
 * Keeps a calendar component's priority as an int, parsing the line's text into it through
 * setValue and turning it back into text through getValue.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;

/** 
 The priority line of a calendar component, an integer.
*/
class PriorityProperty extends ContentLine
{
	private static final String PRIORITY_NAME = ResourceStringDecoder.decode(new byte[] {});

	private int value;

	public PriorityProperty(int value)
	{
		super(PRIORITY_NAME);

		this.value = value;
	}

	public int getIntValue()
	{
		return value;
	}

	@Override
	protected void setValue(String value)
	{
		this.value = IntParser.parse(value);
	}

	@Override
	protected String getValue()
	{
		// The int is boxed so Booleans.convertToString can render it as the line's text.
		return Booleans.convertToString(Integer.valueOf(getIntValue()));
	}
}
