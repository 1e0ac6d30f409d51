package com.aspose.email.internal.lang;

import com.aspose.email.internal.b.IntParser;

/**
 * Parses an unsigned byte (0 to 255) as .NET's Byte.Parse does, with its number styles.
 */
public final class ByteParser
{
	private ByteParser()
	{
	}

	public static byte parse(String s)
	{
		return parse(s, IntParser.INTEGER);
	}

	public static byte parse(String s, int styles)
	{
		// Parsed as a long first, so values out of range throw OverflowException rather than
		// wrapping: "256" fails, and "255" gives (byte) -1.
		long v = IntParser.parseLong(s, styles, 16);
		if (v < 0 || v > 255)
		{
			throw new com.aspose.email.system.exceptions.OverflowException();
		}
		return (byte) v;
	}
}
