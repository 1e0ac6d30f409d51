/*
 * An unchecked exception for invalid data met while decoding, with a default message when none is
 * given.
 */
package com.aspose.email.system.exceptions;

public class InvalidDataException extends Exception
{
	public InvalidDataException()
	{
		super("Found invalid data while decoding.");
	}

	public InvalidDataException(String message)
	{
		super(message);
	}

	public InvalidDataException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
