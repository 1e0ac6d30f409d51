/*
 * An unchecked exception for a thread being aborted, with a default message when none is given.
 */
package com.aspose.email.system.exceptions;

public class ThreadAbortException extends Exception
{
	public ThreadAbortException()
	{
		super("Thread was being aborted.");
	}

	public ThreadAbortException(String message)
	{
		super(message);
	}

	public ThreadAbortException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
