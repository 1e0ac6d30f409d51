package com.aspose.email;

/**
 * Reads a property tag from a storage entry name that is the tag itself: eight hexadecimal
 * digits, optionally after "0x".
 */
final class MapiTagParser
{
	private MapiTagParser()
	{
	}

	/**
	 * The tag the name stands for, or -1 when the name is not a bare tag.
	 */
	static long tryParseTag(String name)
	{
		if (name == null)
		{
			return -1;
		}
		String digits = name.startsWith("0x") || name.startsWith("0X") ? name.substring(2) : name;
		if (digits.length() != 8)
		{
			return -1;
		}
		long tag = 0;
		for (int i = 0; i < digits.length(); i++)
		{
			int digit = Character.digit(digits.charAt(i), 16);
			if (digit < 0)
			{
				return -1;
			}
			tag = (tag << 4) | digit;
		}
		return tag;
	}
}
