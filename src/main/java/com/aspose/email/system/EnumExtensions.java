package com.aspose.email.system;

/**
 * Text of enumeration values.
 */
public final class EnumExtensions
{
	private EnumExtensions()
	{
	}

	/** The name of the value, the names of its flags joined by ", ", or its number. */
	public static String toString(Class<?> enumType, long value)
	{
		return Enum.toString(enumType, value);
	}
}
