package com.aspose.email;

/**
 <p>Represents an error that occurs locally while an Autodiscover request is prepared or its response is read.</p>
*/
class AutodiscoverLocalException extends ServiceLocalException
{
	private static final long serialVersionUID = 1L;

	AutodiscoverLocalException(String message)
	{
		super(message);
	}

	/**
	 * Keeps the underlying cause so that the first failure stays visible to the caller.
	 */
	AutodiscoverLocalException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
