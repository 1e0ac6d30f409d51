package com.aspose.email.internal.common;

import com.aspose.email.internal.b.IntParser;

/**
 * Formats 32-bit integers with .NET numeric format strings.
 */
public final class IntFormatter
{
	private IntFormatter()
	{
	}

	public static String format(int value)
	{
		// No format: plain decimal with a leading minus for negative values.
		return Integer.toString(value);
	}

	public static String format(int value, String format)
	{
		// 32 matches the width of int.
		return IntParser.formatNumber(value, 32, format);
	}
}
