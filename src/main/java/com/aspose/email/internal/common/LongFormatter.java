package com.aspose.email.internal.common;

import com.aspose.email.internal.b.IntParser;

/**
 * Formats 64-bit integers with .NET numeric format strings.
 */
public final class LongFormatter
{
	private LongFormatter()
	{
	}

	public static String format(long value, String format)
	{
		// 64 matches the width of long, as 32 does in IntFormatter.
		return IntParser.formatNumber(value, 64, format);
	}
}
