/*
 * A format exception for a URI whose format could not be determined, with a default message when
 * none is given.
 */
package com.aspose.email.system.exceptions;

public class UriFormatException extends FormatException
{
	public UriFormatException()
	{
		super("Invalid URI: The format of the URI could not be determined.");
	}

	public UriFormatException(String message)
	{
		super(message);
	}

	public UriFormatException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
