/*
 * An unchecked exception for an operation a type does not support, such as writing to a read-only
 * stream.
 */
package com.aspose.email.system.exceptions;

public class NotSupportedException extends Exception
{
	public NotSupportedException()
	{
		super("Specified method is not supported.");
	}

	public NotSupportedException(String message)
	{
		super(message);
	}

	public NotSupportedException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
