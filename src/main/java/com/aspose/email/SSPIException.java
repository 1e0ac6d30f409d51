package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.Exception;

/** 
 <p>SSPIException is an exception, thrown when an error occurs during SSPI interaction.</p>   
*/
public class SSPIException extends AsposeException
{
	private int errorCode;

	/** 
	 <p>Initializes a new instance of the SSPIException class with the specified error message.</p>   
	 
	 @param errorMessage Error message.
	*/
	public SSPIException(String errorMessage)
	{
		this(0, errorMessage);
	}

	public SSPIException(String msg, Object... args)
	{
		super(StringHelper.format(msg, args));
	}

	/** 
	 <p>Initializes a new instance of the SSPIException class with the specified error code and error message.</p>   
	 
	 @param errorCode Error code.
	 @param errorMessage Error message.
	*/
	SSPIException(int errorCode, String errorMessage)
	{
		super(errorCode != 0
				? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), errorCode, errorMessage)
				: StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), errorMessage));
		this.errorCode = errorCode;
	}
	
	public SSPIException()
	{
		super();
	}
	
	public SSPIException(String message, Exception inner)
	{
		super(message, inner);
	}
	
	public SSPIException(Exception inner)
	{
		super(inner);
	}
	
	/**
	* Gets an error code
	*/
	public final int getErrorCode()
	{
		return errorCode;
	}
}
