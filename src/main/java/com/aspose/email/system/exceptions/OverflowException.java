/*
 * An unchecked exception for an arithmetic result that overflows, with a default message when none
 * is given.
 */
package com.aspose.email.system.exceptions;

public class OverflowException extends Exception
{
	public OverflowException()
	{
		super("Arithmetic operation resulted in an overflow.");
	}

	public OverflowException(String message)
	{
		super(message);
	}

	public OverflowException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
