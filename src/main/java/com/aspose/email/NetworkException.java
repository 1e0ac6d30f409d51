package com.aspose.email;

/** 
 Base class networking exceptions during the network operations of the client.
*/
public class NetworkException extends com.aspose.email.system.exceptions.Exception
{	
    private static final long serialVersionUID = 1L;
    
	public NetworkException()
	{
		super(ResourceStringDecoder.decode(new byte[]{}));
	}

	/** 
	 Initializes a new instance of the <c>NetworkException</c> class.
	 
	 @param message The message.
	*/
	public NetworkException(String message)
	{
		super(message);
	}

	/** 
	 Initializes a new instance of the <c>NetworkException</c> class.
	 
	 @param message The message.
	 @param inner Inner exception.
	*/
	public NetworkException(String message, com.aspose.email.system.exceptions.Exception inner)
	{
		super(message, inner);
	}

}
