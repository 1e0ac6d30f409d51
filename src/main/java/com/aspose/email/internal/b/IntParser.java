/*
 * Parses text into whole numbers under a bit mask of number styles, and formats whole numbers with
 * .NET-style format strings. Every int parse goes through parseLong with a 32-bit width, which
 * trims the allowed white space, reads either hex or an optionally signed decimal, and checks the
 * width with BigInteger. formatNumber handles the standard letters with at most two precision
 * digits and passes anything else to DecimalFormat as a pattern.
 */
package com.aspose.email.internal.b;

import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.OverflowException;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Parses and formats integers the way .NET does, with its number styles
 * (1 leading white, 2 trailing white, 4 leading sign, 32 decimal point, 64 thousands, 512 hex)
 * and its numeric format strings ("", "G", "D4", "X8", "00", ...).
 */
public final class IntParser
{
	/**
	 * 7 is leading white, trailing white and leading sign (1+2+4); 515 is leading and trailing
	 * white plus hex (1+2+512).
	 */
	public static final int INTEGER = 7;
	public static final int HEX_NUMBER = 515;

	private IntParser()
	{
	}

	public static int parse(String s)
	{
		return parse(s, INTEGER);
	}

	public static int parse(String s, int styles)
	{
		long v = parseLong(s, styles, 32);
		if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE)
		{
			throw new OverflowException();
		}
		return (int) v;
	}

	public static int parseInt(String s)
	{
		return parse(s);
	}

	public static void parseInto(String s, int[] result)
	{
		result[0] = parse(s);
	}

	public static boolean tryParse(String s, int[] result)
	{
		return tryParse(s, INTEGER, null, result);
	}

	/**
	 * The provider is unused. Any RuntimeException from parsing gives false and leaves 0 in
	 * result[0].
	 */
	public static boolean tryParse(String s, int styles, CodePageFactory provider, int[] result)
	{
		try
		{
			result[0] = parse(s, styles);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = 0;
			return false;
		}
	}

	/**
	 * Parses s as a whole number of the given bit width under the number styles; a hex number
	 * fills the width as two's complement (FFFFFFFF is -1 for 32 bits).
	 */
	public static long parseLong(String s, int styles, int bits)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		int start = 0;
		int end = s.length();
		if ((styles & 1) != 0)
		{
			while (start < end && Character.isWhitespace(s.charAt(start))) start++;
		}
		if ((styles & 2) != 0)
		{
			while (end > start && Character.isWhitespace(s.charAt(end - 1))) end--;
		}
		if (start == end)
		{
			throw new FormatException();
		}
		if ((styles & 512) != 0)
		{
			BigInteger v = new BigInteger(digits(s, start, end, 16), 16);
			// Hex takes no sign or prefix, and the width check counts unsigned bits: "FFFFFFFF"
			// has 32 and fits 32 bits, while "1FFFFFFFF" overflows.
			if (v.bitLength() > bits)
			{
				throw new OverflowException();
			}
			// Shifting up and arithmetically back copies bit bits-1 upward, so 0xFFFFFFFF becomes
			// -1 and 0x80000000 becomes Integer.MIN_VALUE.
			return bits >= 64 ? v.longValue() : (v.longValue() << (64 - bits)) >> (64 - bits);
		}
		boolean negative = false;
		if ((styles & 4) != 0 && (s.charAt(start) == '-' || s.charAt(start) == '+'))
		{
			negative = s.charAt(start) == '-';
			start++;
		}
		StringBuilder sb = new StringBuilder();
		boolean point = false;
		for (int i = start; i < end; i++)
		{
			char c = s.charAt(i);
			if (c >= '0' && c <= '9')
			{
				if (!point)
				{
					sb.append(c);
				}
				else if (c != '0')
				{
					// Digits after the point are allowed only if they are zero: "12.00" gives 12,
					// but "12.5" throws OverflowException, not FormatException.
					throw new OverflowException();
				}
			}
			else if (c == ',' && (styles & 64) != 0 && !point)
			{
				// Commas before the point are skipped with no group-size check, so "1,,2" reads as
				// 12.
				continue;
			}
			else if (c == '.' && (styles & 32) != 0 && !point)
			{
				point = true;
			}
			else
			{
				throw new FormatException();
			}
		}
		if (sb.length() == 0)
		{
			throw new FormatException();
		}
		BigInteger v = new BigInteger(sb.toString());
		if (negative)
		{
			v = v.negate();
		}
		// bitLength leaves out the sign, so bits - 1 admits the whole two's complement range. At
		// 32 bits, -2147483648 has bit length 31 and fits, while 2147483648 has 32 and overflows.
		if (v.bitLength() > bits - 1)
		{
			throw new OverflowException();
		}
		return v.longValue();
	}

	private static String digits(String s, int start, int end, int radix)
	{
		for (int i = start; i < end; i++)
		{
			if (Character.digit(s.charAt(i), radix) < 0)
			{
				throw new FormatException();
			}
		}
		return s.substring(start, end);
	}

	public static String format(int value)
	{
		return Integer.toString(value);
	}

	public static String format(int value, String format)
	{
		return formatNumber(value, 32, format);
	}

	public static String format(int value, CodePageFactory provider)
	{
		return Integer.toString(value);
	}

	public static String toString(int value)
	{
		return Integer.toString(value);
	}

	public static String toText(int value)
	{
		return Integer.toString(value);
	}

	public static String intToString(int value)
	{
		return Integer.toString(value);
	}

	public static String toDecimalString(int value)
	{
		return Integer.toString(value);
	}

	public static int fromInt(int value)
	{
		return value;
	}

	public static int compare(int x, int y)
	{
		return Integer.compare(x, y);
	}

	/**
	 * Formats a whole number of the given bit width with a .NET numeric format string:
	 * G/D (decimal, D pads with zeros), X/x (hex, two's complement), N (grouped) or a custom
	 * pattern of '0' and '#'.
	 */
	public static String formatNumber(long value, int bits, String format)
	{
		if (format == null || format.length() == 0)
		{
			return Long.toString(value);
		}
		char kind = format.charAt(0);
		String rest = format.substring(1);
		boolean standard = rest.length() == 0 || rest.chars().allMatch(Character::isDigit);
		// Only one letter followed by zero to two digits counts as standard; "D100" or "#,##0" go
		// to the pattern path below.
		if (standard && rest.length() <= 2)
		{
			int precision = rest.length() == 0 ? -1 : Integer.parseInt(rest);
			switch (kind)
			{
				case 'G':
				case 'g':
					return Long.toString(value);
				case 'D':
				case 'd':
				{
					String d = Long.toString(Math.abs(value));
					// Math.abs(Long.MIN_VALUE) stays negative, so its leading '-' is cut here.
					// Zeros then pad after the sign: -5 with "D3" gives "-005".
					if (value == Long.MIN_VALUE) d = d.substring(1);
					StringBuilder sb = new StringBuilder();
					for (int i = d.length(); i < precision; i++) sb.append('0');
					return (value < 0 ? "-" : "") + sb + d;
				}
				case 'X':
				case 'x':
				{
					// Masking to the width prints negatives as two's complement of that width: -1
					// at 32 bits with "X" gives "FFFFFFFF". Precision pads on the left: 255 with
					// "x4" gives "00ff".
					long masked = bits >= 64 ? value : value & ((1L << bits) - 1);
					String h = Long.toHexString(masked);
					if (kind == 'X') h = h.toUpperCase(Locale.ROOT);
					StringBuilder sb = new StringBuilder();
					for (int i = h.length(); i < precision; i++) sb.append('0');
					return sb + h;
				}
				case 'N':
				case 'n':
				{
					DecimalFormat f = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ROOT));
					f.setMinimumFractionDigits(precision < 0 ? 2 : precision);
					return f.format(value);
				}
				default:
					break;
			}
		}
		// Also reached by letters the switch does not handle. For example, "00" is kind '0' with
		// precision 0, breaks out of the switch, and DecimalFormat("00") turns 5 into "05". A
		// pattern DecimalFormat rejects throws IllegalArgumentException.
		return new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
	}
}
