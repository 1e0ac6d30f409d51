package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * The exception that is thrown when a null argument is passed to a method that does not accept it.
 */
public class AsposeArgumentNullException extends AsposeException
{
	public AsposeArgumentNullException()
	{
		super("Value cannot be null.");
	}

	public AsposeArgumentNullException(String message)
	{
		super(message);
	}

	public AsposeArgumentNullException(String format, Object... args)
	{
		super(format, args);
	}

	/**
	 * Takes a message format and its parameter, or (when the first text holds no format item)
	 * the name of the parameter and the message.
	 */
	public AsposeArgumentNullException(String first, String second)
	{
		super(first != null && first.indexOf('{') >= 0 ? StringHelper.format(first, new Object[]{second}) : second);
	}
}
