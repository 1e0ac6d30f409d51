/*
 * An unchecked exception for I/O failures; the file and directory not-found exceptions extend it.
 */
package com.aspose.email.system.exceptions;

public class IOException extends Exception
{
	public IOException()
	{
		super("I/O error occurred.");
	}

	public IOException(String message)
	{
		super(message);
	}

	public IOException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
