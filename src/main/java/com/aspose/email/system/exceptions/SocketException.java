/*
 * Reports a socket failure. The int constructor stores the code as the native error code, which
 * getErrorCode returns, and puts it in the message: 5 gives "A socket error occurred (5).".
 */
package com.aspose.email.system.exceptions;

public class SocketException extends Win32Exception
{
	public SocketException()
	{
		super("A socket error occurred.");
	}

	public SocketException(String message)
	{
		super(message);
	}

	public SocketException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public SocketException(int errorCode)
	{
		super(errorCode, "A socket error occurred (" + errorCode + ").");
	}

	public int getErrorCode()
	{
		return getNativeErrorCode();
	}
}
