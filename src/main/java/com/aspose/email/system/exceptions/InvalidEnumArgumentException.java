/*
 * Reports an int that is not a value of an enum type; the no-argument form keeps
 * ArgumentException's default message.
 */
package com.aspose.email.system.exceptions;

public class InvalidEnumArgumentException extends ArgumentException
{
	public InvalidEnumArgumentException()
	{
	}

	public InvalidEnumArgumentException(String message)
	{
		super(message);
	}

	public InvalidEnumArgumentException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public InvalidEnumArgumentException(String argumentName, int invalidValue, Class<?> enumClass)
	{
		// Example: ("mode", 9, Mode.class) gives "The value of argument 'mode' (9) is invalid for
		// Enum type 'Mode'." followed by the parameter-name line.
		super("The value of argument '" + argumentName + "' (" + invalidValue + ") is invalid for Enum type '"
			+ enumClass.getSimpleName() + "'.", argumentName);
	}
}
