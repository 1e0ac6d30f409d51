/*
 * Signals an invalid argument and can carry the name of the parameter at fault. getMessage appends
 * that name on its own line, so new ArgumentException("Bad.", "path") reports "Bad." and then
 * "Parameter name: path".
 */
package com.aspose.email.system.exceptions;

public class ArgumentException extends Exception
{
	/**
	 * Only the constructors that take paramName set this; otherwise it is null.
	 */
	private String paramName;

	public ArgumentException()
	{
		super("Value does not fall within the expected range.");
	}

	public ArgumentException(String message)
	{
		super(message);
	}

	public ArgumentException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public ArgumentException(String message, String paramName)
	{
		super(message);
		this.paramName = paramName;
	}

	public ArgumentException(String message, String paramName, Throwable innerException)
	{
		super(message, innerException);
		this.paramName = paramName;
	}

	public String getParamName()
	{
		return paramName;
	}

	@Override
	public String getMessage()
	{
		String message = super.getMessage();
		// A null or empty name leaves the message unchanged.
		if (paramName == null || paramName.length() == 0)
			return message;
		return message + System.lineSeparator() + "Parameter name: " + paramName;
	}
}
