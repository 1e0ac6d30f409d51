package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

/**
 * Helpers of the messages of a personal storage: the entry id of a message, the subject without
 * its prefix marker, and the comparisons of the conditions of a search query.
 */
final class PstMessageHelper
{
	private PstMessageHelper()
	{
	}

	/** The entry id of a node: four zero flag bytes, the record key of the store, the node id. */
	static byte[] createEntryId(PackedValue nodeId, byte[] recordKey)
	{
		// Layout: bytes 0 to 3 are zero flags, 4 to 19 the record key, and 20 to 23 the node id.
		byte[] entryId = new byte[24];
		if (recordKey != null)
		{
			// A shorter key leaves zeros behind it; a longer key is cut to 16 bytes.
			System.arraycopy(recordKey, 0, entryId, 4, Math.min(16, recordKey.length));
		}
		// Only the low 32 bits of the packed node id are stored.
		System.arraycopy(BitConverter.getBytesInt32((int)nodeId.getPackedValue()), 0, entryId, 20, 4);
		return entryId;
	}

	/**
	 * Removes the prefix marker of a stored subject: the character 1 followed by the length of
	 * the prefix. The kind is 0 for a unicode subject (2 bytes a character), 1 for an 8-bit one.
	 */
	static byte[] normalizeSubject(byte[] data, int kind)
	{
		int charSize = kind == 0 ? 2 : 1;
		// Data that is too short or has no marker is returned unchanged. In unicode the marker
		// character is the bytes 01 00.
		if (data == null || data.length < 2 * charSize || data[0] != 1 || (charSize == 2 && data[1] != 0))
		{
			return data;
		}

		byte[] result = new byte[data.length - 2 * charSize];
		// Only the marker and length characters go. For example, 8-bit 01 04 'R' 'E' ':' ' ' 'H'
		// 'i' becomes "RE: Hi".
		System.arraycopy(data, 2 * charSize, result, 0, result.length);
		return result;
	}

	/** Compares a text with the value of a condition. */
	static boolean matchString(String text, String op, String value, boolean ignoreCase)
	{
		// A null text or value compares as an empty string.
		String source = text == null ? StringHelper.EMPTY : text;
		String pattern = value == null ? StringHelper.EMPTY : value;

		if (StringHelper.equals(op, QueryOperators.CONTAINS, (short)5))
		{
			return contains(source, pattern, ignoreCase);
		}
		if (StringHelper.equals(op, QueryOperators.NOT_CONTAINS, (short)5))
		{
			return !contains(source, pattern, ignoreCase);
		}

		// Any other operator compares by order. An operator that matchOrder does not know gives
		// false.
		return matchOrder(StringHelper.compare(source, pattern, ignoreCase), op);
	}

	/** Compares a date with the date of a condition; without a time only the days are compared. */
	static boolean matchDate(DateTime date, String op, DateTime value, int isTimeSpecified)
	{
		// With isTimeSpecified 0, the time of day is dropped from both sides.
		DateTime left = isTimeSpecified == 0 ? date.getDate() : date;
		DateTime right = isTimeSpecified == 0 ? value.getDate() : value;
		return matchOrder(DateTime.compare(left, right), op);
	}

	/** Compares a number with the number of a condition. */
	static boolean matchNumber(long number, String op, long value)
	{
		return matchOrder(Long.compare(number, value), op);
	}

	/** Tests whether the flag is set in the flags as the value of the condition says. */
	static boolean matchFlag(long flags, String op, long flag, String value)
	{
		boolean isSet = (flags & flag) != 0;
		boolean expected = BooleanFormatter.parse(value);
		// Agreement maps to 0, so "=" matches when the flag's state equals the parsed value and
		// "!=" when it differs.
		return matchOrder(isSet == expected ? 0 : 1, op);
	}

	// the comparison operators of a condition applied to the result of a comparison
	private static boolean matchOrder(int comparison, String op)
	{
		if ("=".equals(op) || ComparisonOperators.EQUAL_KEYWORD.equals(op) || ComparisonOperators.EQUAL_ALIAS.equals(op))
		{
			return comparison == 0;
		}
		if ("!=".equals(op) || ComparisonOperators.NOT_EQUAL_KEYWORD.equals(op) || ComparisonOperators.NOT_EQUAL_ALIAS.equals(op))
		{
			return comparison != 0;
		}
		if ("<".equals(op))
		{
			return comparison < 0;
		}
		if ("<=".equals(op))
		{
			return comparison <= 0;
		}
		if (">".equals(op))
		{
			return comparison > 0;
		}
		if (">=".equals(op))
		{
			return comparison >= 0;
		}
		// An unknown operator never matches.
		return false;
	}

	private static boolean contains(String text, String part, boolean ignoreCase)
	{
		// Both sides are lower-cased with the invariant culture, so the result does not depend on
		// the current locale.
		return ignoreCase
				? StringHelper.toLowerInvariant(text).contains(StringHelper.toLowerInvariant(part))
				: text.contains(part);
	}
}
