/*
 * An unchecked exception for a failed cryptographic operation, with a default message when none is
 * given.
 */
package com.aspose.email.system.exceptions;

public class CryptographicException extends Exception
{
	public CryptographicException()
	{
		super("Error occurred during a cryptographic operation.");
	}

	public CryptographicException(String message)
	{
		super(message);
	}

	public CryptographicException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
