/*
 * An unchecked exception for a call made while the object is in a state that does not allow it;
 * ObjectDisposedException and WebException extend it.
 */
package com.aspose.email.system.exceptions;

public class InvalidOperationException extends Exception
{
	public InvalidOperationException()
	{
		super("Operation is not valid due to the current state of the object.");
	}

	public InvalidOperationException(String message)
	{
		super(message);
	}

	public InvalidOperationException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
