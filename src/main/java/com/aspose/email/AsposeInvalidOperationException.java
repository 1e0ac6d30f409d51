package com.aspose.email;

/**
 * The exception that is thrown when a method call is not valid in the current state of the object.
 */
public class AsposeInvalidOperationException extends AsposeException
{
	public AsposeInvalidOperationException(String message)
	{
		super(message);
	}

	public AsposeInvalidOperationException(String format, Object... args)
	{
		super(format, args);
	}
}
