/*
 * An unchecked exception for running out of memory, with a default message when none is given.
 */
package com.aspose.email.system.exceptions;

public class OutOfMemoryException extends Exception
{
	public OutOfMemoryException()
	{
		super("Insufficient memory to continue the execution of the program.");
	}

	public OutOfMemoryException(String message)
	{
		super(message);
	}

	public OutOfMemoryException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
