package com.aspose.email;

/** 
 The exception thrown when a query text cannot be parsed: the message and the span of the text at fault.
*/
class ParseException extends com.aspose.email.system.exceptions.Exception
{
	private final int start;
	private final int end;

	/**
	 * Start and end are positions in the query text; the constructor takes them as given and
	 * checks neither.
	 */
	public ParseException(String message, int start, int end)
	{
		super(message);
		this.start = start;
		this.end = end;
	}

	/**  Gets the position where the faulty text starts.*/
	final int getStart()
	{
		return start;
	}

	/**  Gets the position where the faulty text ends.*/
	final int getEnd()
	{
		return end;
	}
}
