/*
 * Reports use of a closed or disposed object and can name it. getMessage adds an "Object name:
 * '...'" line only when the name is non-empty.
 */
package com.aspose.email.system.exceptions;

public class ObjectDisposedException extends InvalidOperationException
{
	private final String objectName;

	public ObjectDisposedException(String objectName)
	{
		this(objectName, "Cannot access a disposed object.");
	}

	public ObjectDisposedException(String objectName, String message)
	{
		super(message);
		this.objectName = objectName;
	}

	public ObjectDisposedException(String message, Throwable innerException)
	{
		super(message, innerException);
		this.objectName = "";
	}

	public String getObjectName()
	{
		// A null name, which the streams pass, reads as empty, so their messages have no name
		// line.
		return objectName == null ? "" : objectName;
	}

	@Override
	public String getMessage()
	{
		String name = getObjectName();
		if (name.length() == 0)
			return super.getMessage();
		return super.getMessage() + System.lineSeparator() + "Object name: '" + name + "'.";
	}
}
