/*
 * Carries a native error code alongside the message. Only the (error, message) constructor sets
 * the code, so the other constructors leave getNativeErrorCode at 0.
 */
package com.aspose.email.system.exceptions;

public class Win32Exception extends Exception
{
	private int nativeErrorCode;

	public Win32Exception()
	{
	}

	public Win32Exception(String message)
	{
		super(message);
	}

	public Win32Exception(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public Win32Exception(int error, String message)
	{
		super(message);
		this.nativeErrorCode = error;
	}

	public int getNativeErrorCode()
	{
		return nativeErrorCode;
	}
}
