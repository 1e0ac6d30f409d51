/*
 * An unchecked exception for looking up a key that is not present, with a default message when
 * none is given.
 */
package com.aspose.email.system.exceptions;

public class KeyNotFoundException extends Exception
{
	public KeyNotFoundException()
	{
		super("The given key was not present in the dictionary.");
	}

	public KeyNotFoundException(String message)
	{
		super(message);
	}

	public KeyNotFoundException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
