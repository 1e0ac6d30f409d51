/*
 * Exception whose constructors pass a message, and optionally the underlying cause, straight to
 * the base exception class.
 */
package com.aspose.email;

public class MailException extends com.aspose.email.system.exceptions.Exception {
	public MailException() {
		super(ByteStrings.decode(new byte[] {}));
	}

	public MailException(String message) {
		super(message);
	}

	public MailException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
