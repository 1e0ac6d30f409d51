/*
 * An unchecked exception for an operation that is not allowed, such as reading a MemoryStream's
 * array when that array is not exposed.
 */
package com.aspose.email.system.exceptions;

public class UnauthorizedAccessException extends Exception
{
	public UnauthorizedAccessException()
	{
		super("Attempted to perform an unauthorized operation.");
	}

	public UnauthorizedAccessException(String message)
	{
		super(message);
	}

	public UnauthorizedAccessException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
