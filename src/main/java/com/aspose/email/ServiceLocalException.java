package com.aspose.email;

/**
 <p>Represents an error that occurs when a service operation fails locally, before or after the request to the server.</p>
*/
public class ServiceLocalException extends AsposeException
{
	/**
	 * Kept fixed so serialized instances stay readable as the class changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 <p>Initializes a new instance of the ServiceLocalException class.</p>
	 @param message Error message text.
	*/
	public ServiceLocalException(String message)
	{
		// The message is handed to the base exception as given.
		super(message);
	}

	/**
	 <p>Initializes a new instance of the ServiceLocalException class.</p>
	 @param message Error message text.
	 @param innerException Inner exception.
	*/
	public ServiceLocalException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
