/*
 * An unchecked exception for input in an invalid format; UriFormatException narrows it to URIs.
 */
package com.aspose.email.system.exceptions;

public class FormatException extends Exception
{
	public FormatException()
	{
		super("One of the identified items was in an invalid format.");
	}

	public FormatException(String message)
	{
		super(message);
	}

	public FormatException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
