package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.IntParser;

/** 
 Auxiliary class to represent header values with integers
*/
class IntegerHeaderValue extends ContentLine
{
	/** 
	 Header value, integer
	*/
	private int value;

	public int getIntValue()
	{
		return value;
	}

	final long getLongValue()
	{
		return value;
	}

	/** 
	 Initializes a new instance of IntegerHeaderValue class with empty values and parameters
	*/
	public IntegerHeaderValue()
	{
		super(INTEGER_HEADER_NAME);

		value = 0;
	}

	/** 
	 Initializes a new instance of IntegerHeaderValue class with concrete value
	 
	 @param parameters Header parameters
	 @param value Header value
	*/
	public IntegerHeaderValue(CalendarPropertyList parameters, String value)
	{
		super(INTEGER_HEADER_NAME, parameters);

		setValue(value);
	}

	/** 
	 Initializes a new instance of IntegerHeaderValue class with concrete value
	 
	 @param value Header value
	*/
	public IntegerHeaderValue(int value)
	{
		super(INTEGER_HEADER_NAME);

		this.value = value;
	}

	/** 
	 Sets the header value from its string representation
	*/
	@Override
	protected void setValue(String value)
	{
		this.value = IntParser.parse(value); 
	}

	/** 
	 Gets the string representation of header value
	*/
	@Override
	protected String getValue()
	{
		return Booleans.convertToString(Integer.valueOf(getIntValue()));
	}
}
