/*
 * Exception whose one constructor passes its message straight to its base class.
 */
package com.aspose.email;

class EmailFormatException extends AsposeException
{
	public EmailFormatException(String message)
	{
		super(message);
	}
}
