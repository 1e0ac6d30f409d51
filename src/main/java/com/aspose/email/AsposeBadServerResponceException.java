/*
 * Exception for a bad server response that can carry a numeric error code. The message is built
 * from one of two patterns depending on whether a code was given.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

public class AsposeBadServerResponceException extends AsposeException
{
	public AsposeBadServerResponceException(String message)
	{
		// Zero stands for "no code", so the single-value pattern is chosen.
		this(0, message);
	}

	AsposeBadServerResponceException(int errorCode, String message)
	{
		// A non-zero code is formatted in before the message. With zero, only the message fills
		// the pattern.
		super(errorCode != 0 ? StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
						new Object[]{errorCode, message}) :
						StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
							new Object[]{message}));

		this.errorCode = errorCode;
	}

	public AsposeBadServerResponceException() {}

	public AsposeBadServerResponceException(String message, RuntimeException cause)
	{
		super(message, cause);
	}

	public AsposeBadServerResponceException(RuntimeException cause) { super(cause); }

	private int errorCode;
	public final int getErrorCode()
	{
		return errorCode;
	}
}
