package com.aspose.email;

/// The fault a SOAP service answered with: its code and its message.
final class ServiceFault
{
	private final String code;
	private final String message;

	ServiceFault(String code, String message)
	{
		this.code = code;
		this.message = message;
	}

	final String getCode()
	{
		return code;
	}

	final String getMessage()
	{
		return message;
	}
}
