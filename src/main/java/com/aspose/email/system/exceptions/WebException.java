package com.aspose.email.system.exceptions;

/**
 * A failure of a web request: its status (a WebExceptionStatus number, 16 unknown error) and
 * the response, when there was one.
 */
public class WebException extends InvalidOperationException
{
	private final int status;
	private final Object response;

	public WebException()
	{
		this("An error occurred while sending the request.");
	}

	public WebException(String message)
	{
		// Without a given status, 16 (unknown error) is recorded.
		this(message, null, 16, null);
	}

	public WebException(String message, Throwable innerException)
	{
		this(message, innerException, 16, null);
	}

	public WebException(String message, int status)
	{
		this(message, null, status, null);
	}

	public WebException(String message, Throwable innerException, int status, Object response)
	{
		super(message, innerException);
		this.status = status;
		this.response = response;
	}

	public int getStatus()
	{
		return status;
	}

	/** The response, of the type of the web request that failed. */
	@SuppressWarnings("unchecked")
	public <T> T getResponse()
	{
		// The cast is unchecked: a wrong type argument fails at the caller's assignment, not here.
		return (T) response;
	}
}
