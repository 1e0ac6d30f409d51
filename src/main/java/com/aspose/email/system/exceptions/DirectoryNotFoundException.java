/*
 * Reports a missing directory; as a subclass of this package's IOException, handlers for that type
 * catch it too.
 */
package com.aspose.email.system.exceptions;

public class DirectoryNotFoundException extends IOException
{
	public DirectoryNotFoundException()
	{
		super("Attempted to access a path that is not on the disk.");
	}

	public DirectoryNotFoundException(String message)
	{
		super(message);
	}

	public DirectoryNotFoundException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
