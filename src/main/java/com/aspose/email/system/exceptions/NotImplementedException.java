/*
 * An unchecked exception for an operation with no implementation, with a default message when none
 * is given.
 */
package com.aspose.email.system.exceptions;

public class NotImplementedException extends Exception
{
	public NotImplementedException()
	{
		super("The method or operation is not implemented.");
	}

	public NotImplementedException(String message)
	{
		super(message);
	}

	public NotImplementedException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
