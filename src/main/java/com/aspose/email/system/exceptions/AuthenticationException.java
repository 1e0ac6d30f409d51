/*
 * An unchecked exception for a failed authentication, with a default message when none is given.
 */
package com.aspose.email.system.exceptions;

public class AuthenticationException extends Exception
{
	public AuthenticationException()
	{
		super("An authentication error has occurred.");
	}

	public AuthenticationException(String message)
	{
		super(message);
	}

	public AuthenticationException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
