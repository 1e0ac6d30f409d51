package com.aspose.email.system.exceptions;

/**
 * Base of the runtime layer's exceptions; unchecked, as callers throw them without declaring them.
 */
public class Exception extends RuntimeException
{
	public Exception()
	{
	}

	public Exception(String message)
	{
		super(message);
	}

	public Exception(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	/**
	 * The inner exception is the Java cause, so both names reach one object.
	 */
	public final Throwable getInnerException()
	{
		return getCause();
	}

	public final Class<?> getType()
	{
		return getClass();
	}
}
