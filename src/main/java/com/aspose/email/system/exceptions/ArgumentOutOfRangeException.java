/*
 * Signals an argument outside its valid range; after the parameter-name line it can add the
 * rejected value on one more line.
 */
package com.aspose.email.system.exceptions;

public class ArgumentOutOfRangeException extends ArgumentException
{
	private static final String RANGE_MESSAGE = "Specified argument was out of the range of valid values.";
	/**
	 * Only the three-argument constructor sets this; otherwise it is null, and the message then
	 * has no value line.
	 */
	private Object actualValue;

	public ArgumentOutOfRangeException()
	{
		super(RANGE_MESSAGE);
	}

	public ArgumentOutOfRangeException(String paramName)
	{
		super(RANGE_MESSAGE, paramName);
	}

	public ArgumentOutOfRangeException(String paramName, String message)
	{
		super(message, paramName);
	}

	public ArgumentOutOfRangeException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public ArgumentOutOfRangeException(String paramName, Object actualValue, String message)
	{
		super(message, paramName);
		this.actualValue = actualValue;
	}

	@Override
	public String getMessage()
	{
		// Example: ("count", 7, "Too big.") gives "Too big.", "Parameter name: count" and "Actual
		// value was 7." on three lines.
		String message = super.getMessage();
		if (actualValue == null)
			return message;
		return message + System.lineSeparator() + "Actual value was " + actualValue + ".";
	}
}
