/*
 * Signals a null argument, with a fixed default text; ArgumentException.getMessage adds the
 * parameter name.
 */
package com.aspose.email.system.exceptions;

public class ArgumentNullException extends ArgumentException
{
	private static final String NULL_MESSAGE = "Value cannot be null.";

	public ArgumentNullException()
	{
		super(NULL_MESSAGE);
	}

	public ArgumentNullException(String paramName)
	{
		super(NULL_MESSAGE, paramName);
	}

	/**
	 * The parameter name comes first here, the reverse of ArgumentException's (message, paramName)
	 * order.
	 */
	public ArgumentNullException(String paramName, String message)
	{
		super(message, paramName);
	}

	public ArgumentNullException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
