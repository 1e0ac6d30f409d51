package com.aspose.email.internal.core;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.OverflowException;

/**
 * Parsing and text of whole numbers, as the static members of System.Int64. A style is a .NET NumberStyles value:
 * 512 (AllowHexSpecifier) and 515 (HexNumber) read hexadecimal digits, other styles decimal ones with a sign.
 */
public final class NumberParser
{
	private NumberParser()
	{
	}

	private static long parseCore(String s, int styles)
	{
		if (s == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("s");
		}
		String t = s.trim();
		// Only bit 512 decides hexadecimal; 515 reads hex because it contains 512.
		boolean hex = (styles & 512) != 0;
		// Empty or all-white input is a format error, not an overflow.
		if (t.length() == 0)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
		for (int i = 0; i < t.length(); i++)
		{
			char c = t.charAt(i);
			// A sign counts only in front and not on its own; hex takes no sign, and
			// Character.digit also accepts non-ASCII digits.
			boolean digit = hex ? Character.digit(c, 16) >= 0 : (c >= '0' && c <= '9') || (i == 0 && (c == '-' || c == '+') && t.length() > 1);
			if (!digit)
			{
				throw new FormatException("Input string was not in a correct format.");
			}
		}
		try
		{
			// Hex is read unsigned, so "FFFFFFFFFFFFFFFF" gives -1; seventeen significant hex
			// digits overflow.
			return hex ? Long.parseUnsignedLong(t, 16) : Long.parseLong(t);
		}
		catch (NumberFormatException ex)
		{
			// The characters are already checked, so NumberFormatException can only mean the value
			// is out of range.
			throw new OverflowException("Value was either too large or too small for an Int64.");
		}
	}

	public static long parse(String s)
	{
		// Style 7 has no bit 512, so this reads decimal with an optional sign.
		return parseCore(s, 7);
	}

	public static long parse(String s, int styles)
	{
		return parseCore(s, styles);
	}

	public static long parseLong(String s, int styles)
	{
		return parseCore(s, styles);
	}

	/** The identifier written in hexadecimal (style 515). */
	public static long createNameId(String s, int styles)
	{
		return parseCore(s, styles);
	}

	/** Convert.ToInt64(s, fromBase): the digits of the base 2, 8, 10 or 16. */
	public static long toInt64(String s, int fromBase)
	{
		// s is trimmed with no null test, so null s throws NullPointerException.
		String t = s.trim();
		// The 0x or 0X prefix is dropped for base 16 only.
		if (fromBase == 16 && (t.startsWith("0x") || t.startsWith("0X")))
		{
			t = t.substring(2);
		}
		try
		{
			// Bases other than 10 are read unsigned, so 64 binary ones give -1; an out-of-range
			// value here is a FormatException, not an overflow.
			return fromBase == 10 ? Long.parseLong(t) : Long.parseUnsignedLong(t, fromBase);
		}
		catch (NumberFormatException ex)
		{
			throw new FormatException("Could not find any recognizable digits.");
		}
	}

	public static boolean tryParse(String s, long[] result)
	{
		return tryParse(s, 7, null, result);
	}

	/** The culture is not consulted: digits are read as in the invariant culture. */
	public static boolean tryParse(String s, int styles, Object culture, long[] result)
	{
		try
		{
			result[0] = parseCore(s, styles);
			return true;
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure, overflow included, leaves 0 in result[0].
			result[0] = 0;
			return false;
		}
	}

	public static boolean matchesLongSet(String s, long[] result)
	{
		return tryParse(s, result);
	}

	public static boolean matchesIntSet(String s, int[] result)
	{
		long[] value = new long[1];
		// Parsed as long first, so a value outside int fails instead of wrapping.
		if (tryParse(s, value) && value[0] >= Integer.MIN_VALUE && value[0] <= Integer.MAX_VALUE)
		{
			result[0] = (int) value[0];
			return true;
		}
		result[0] = 0;
		return false;
	}

	public static int toInt32(long value)
	{
		if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE)
		{
			throw new OverflowException("Value was either too large or too small for an Int32.");
		}
		return (int) value;
	}

	// ---- text

	public static String format(long value)
	{
		return Long.toString(value);
	}

	/** The value in the .NET numeric format (an empty format is the general one). */
	public static String format(long value, String format)
	{
		if (format == null || format.length() == 0)
		{
			return Long.toString(value);
		}
		// An "X" format becomes the composite format "{0:X}".
		return StringHelper.format("{0:" + format + "}", Long.valueOf(value));
	}

	/** The value in hexadecimal digits, in the given format or else in upper-case digits. */
	public static String toHexString(long value, String format)
	{
		return format(value, format == null || format.length() == 0 ? "X" : format);
	}

	public static String toText(long value)
	{
		return Long.toString(value);
	}

	public static String toString(long value)
	{
		return Long.toString(value);
	}

	public static String toInvariantString(long value)
	{
		return Long.toString(value);
	}

	public static int getHashCode(long value)
	{
		// The cast keeps the low 32 bits, so >> gives the same as >>>; the result equals
		// Long.hashCode(value).
		return (int) value ^ (int) (value >> 32);
	}

	public static boolean areEqual(long x, long y)
	{
		return x == y;
	}
}
