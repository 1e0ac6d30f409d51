package com.aspose.email.internal.lang;

/**
 * The text and hash code of an int, as .NET gives them.
 */
public final class IntExtensions
{
	private IntExtensions()
	{
	}

	public static String toText(int value)
	{
		return Integer.toString(value);
	}

	public static int getHashCode(int value)
	{
		// As with .NET's Int32.GetHashCode, the value itself is the hash.
		return value;
	}
}
