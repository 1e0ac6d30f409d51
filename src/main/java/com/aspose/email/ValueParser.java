package com.aspose.email;

/// Parses the numbers of protocol replies; a value that is not a number gives false and 0.
final class ValueParser
{
	private ValueParser()
	{
	}

	/**
	 * Null, non-numbers and values outside the int range, such as "3000000000", give false and 0;
	 * whitespace around the number is allowed.
	 */
	static boolean tryParse(String text, int[] result)
	{
		long[] value = new long[1];
		if (tryParseLong(text, value) && value[0] >= Integer.MIN_VALUE && value[0] <= Integer.MAX_VALUE)
		{
			result[0] = (int) value[0];
			return true;
		}
		result[0] = 0;
		return false;
	}

	static boolean tryParse(String text, long[] result)
	{
		return tryParseLong(text, result);
	}

	// Parses an unsigned 32-bit number.
	static boolean tryParseUnsigned(String text, long[] result)
	{
		long[] value = new long[1];
		// Only 0 to 4294967295 is accepted; "-1" or "4294967296" give false and 0.
		if (tryParseLong(text, value) && value[0] >= 0 && value[0] <= 0xFFFFFFFFL)
		{
			result[0] = value[0];
			return true;
		}
		result[0] = 0;
		return false;
	}

	private static boolean tryParseLong(String text, long[] result)
	{
		// Cleared first so that every failing path leaves 0.
		result[0] = 0;
		if (text == null)
		{
			return false;
		}
		try
		{
			result[0] = Long.parseLong(text.trim());
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
}
