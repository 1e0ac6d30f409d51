package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 <p>The exception that is thrown when the time allotted for an operation has expired.</p>
*/
public class TimeoutException extends AsposeException
{
	private static final long serialVersionUID = 1L;

	/**
	 <p>Initializes a new instance of the TimeoutException class with the specified error message.</p>
	*/
	public TimeoutException(String message)
	{
		super(message);
	}

	/**
	 <p>Initializes a new instance of the TimeoutException class with a message formatted from the arguments.</p>
	*/
	public TimeoutException(String format, Object... args)
	{
		// A single String argument picks the other constructor, so its text is never formatted.
		super(StringHelper.format(format, args));
	}
}
