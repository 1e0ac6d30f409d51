/*
 * Reports a missing file and can carry the file's name. Only the (message, fileName) constructor
 * sets that name; otherwise getFileName returns null.
 */
package com.aspose.email.system.exceptions;

public class FileNotFoundException extends IOException
{
	private String fileName;

	public FileNotFoundException()
	{
		super("Unable to find the specified file.");
	}

	public FileNotFoundException(String message)
	{
		super(message);
	}

	public FileNotFoundException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public FileNotFoundException(String message, String fileName)
	{
		super(message);
		this.fileName = fileName;
	}

	public String getFileName()
	{
		return fileName;
	}
}
