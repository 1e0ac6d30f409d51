package com.aspose.email;

/**
 <p>Represents the exception that is thrown when the SMTP server does not accept a recipient.</p>
*/
public class SmtpFailedRecipientException extends SmtpException
{
	private static final long serialVersionUID = 1L;

	private final String failedRecipient;

	// Set when no recipient of the message was accepted.
	boolean isFatal;

	SmtpFailedRecipientException(int statusCode, String failedRecipient, String serverResponse)
	{
		// Example: 550, "a@b" and "no such user" give "Mailbox unavailable: a@b. The server
		// response was: no such user".
		super(statusCode, "Mailbox unavailable: " + failedRecipient + ". The server response was: " + serverResponse);
		this.failedRecipient = failedRecipient;
	}

	SmtpFailedRecipientException(String message, String failedRecipient, Throwable innerException)
	{
		super(message, innerException);
		this.failedRecipient = failedRecipient;
	}

	/**
	 <p>Gets the address of the recipient that failed.</p>
	*/
	public final String getFailedRecipient()
	{
		return failedRecipient;
	}
}
