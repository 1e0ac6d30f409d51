/*
 * Exception for an argument outside its allowed range. Each constructor builds the message,
 * formatting a pattern with the given values where values are passed, and hands it to the base
 * exception together with any cause.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

public class AsposeArgumentOutOfRangeException extends AsposeException
{
	public AsposeArgumentOutOfRangeException() { }

	public AsposeArgumentOutOfRangeException(String message)
	{
		super(message);
	}

	public AsposeArgumentOutOfRangeException(String format, Object... args)
	{
		super(StringHelper.format(format, args));
	}

	/**
	 * Wraps the int in a one-element argument array so it fills the pattern's single value slot.
	 */
	public AsposeArgumentOutOfRangeException(String format, int argument)
	{
		super(StringHelper.format(format, new Object[]{Integer.valueOf(argument)}));
	}

	public AsposeArgumentOutOfRangeException(String message, com.aspose.email.system.exceptions.Exception cause)
	{
		super(message, cause);
	}

	public AsposeArgumentOutOfRangeException(String message, String parName)
	{
		super(StringHelper.format(message, new Object[]{parName}));
	}
	
	/**
	 * A null cause gives a null message instead of failing on getMessage, while the null cause is
	 * still passed on.
	 */
	public AsposeArgumentOutOfRangeException(com.aspose.email.system.exceptions.Exception cause)
	{
		super(cause == null ? null : cause.getMessage(), cause);
	}

	@Override
	public String getMessage()
	{
		String message = super.getMessage();
		
		if (!StringHelper.isNullOrEmpty(paramName))
			message = StringHelper.concat(new String[]{});

		return message;
	}	

	private String paramName;
	public String getParamName()
	{
		return paramName;		
	}
}
