package com.aspose.email;

/**
 * The exception that is thrown when data are not in the expected format.
 */
public class AsposeInvalidDataException extends AsposeException
{
	public AsposeInvalidDataException(String message)
	{
		super(message);
	}

	public AsposeInvalidDataException(String format, Object... args)
	{
		super(format, args);
	}

	public AsposeInvalidDataException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
