package com.aspose.email;

/**
 <p>Represents the exception that is thrown when the SMTP client is unable to complete a send or connect operation.</p>
*/
public class SmtpException extends AsposeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Constructors without a code keep GeneralFailure.
	 */
	private int statusCode = SmtpStatusCode.GeneralFailure;

	/**
	 <p>Initializes a new instance of the SmtpException class.</p>
	*/
	public SmtpException()
	{
		super("Failure sending mail.");
	}

	/**
	 <p>Initializes a new instance of the SmtpException class with the specified error message.</p>
	*/
	public SmtpException(String message)
	{
		super(message);
	}

	/**
	 <p>Initializes a new instance of the SmtpException class with the specified error message and inner exception.</p>
	*/
	public SmtpException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	// A protocol error: the message, then the reply the server gave.
	SmtpException(String message, String serverResponse)
	{
		// The server reply follows the message after a space: "Failed." and "554 no" give "Failed.
		// The server response was: 554 no".
		super(message + " The server response was: " + serverResponse);
	}

	/**
	 <p>Initializes a new instance of the SmtpException class with the specified status code and message.</p>
	*/
	public SmtpException(int statusCode, String message)
	{
		super(message);
		this.statusCode = statusCode;
	}

	// A failure reply of the server: its code and text; serverResponse tells that the text is the server's.
	SmtpException(int statusCode, String serverMessage, boolean serverResponse)
	{
		super(serverResponse ? "The server response was: " + statusCode + " " + serverMessage : serverMessage);
		this.statusCode = statusCode;
	}

	/**
	 <p>Gets the status code returned by the SMTP server (a SmtpStatusCode value).</p>
	*/
	public final int getStatusCode()
	{
		return statusCode;
	}
}
