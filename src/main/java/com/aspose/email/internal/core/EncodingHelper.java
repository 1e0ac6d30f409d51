package com.aspose.email.internal.core;

/**
 * Number to text and back for the message identifiers and expressions.
 */
public final class EncodingHelper
{
	private EncodingHelper()
	{
	}

	public static double parse(String s)
	{
		return FloatFormatter.parseDouble(s, 231);
	}

	public static double parseDouble(String s)
	{
		return parse(s);
	}

	public static String encode(long value)
	{
		return Long.toString(value);
	}
}
