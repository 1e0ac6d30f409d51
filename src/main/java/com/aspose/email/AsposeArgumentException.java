package com.aspose.email;

/**
 * The exception that is thrown when an argument of a method is not valid.
 */
public class AsposeArgumentException extends AsposeException
{
	public AsposeArgumentException(String message)
	{
		super(message);
	}

	public AsposeArgumentException(String format, Object... args)
	{
		super(format, args);
	}
}
