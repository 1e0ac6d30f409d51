/*
 * Converts values as .NET's Convert and BitConverter do: bytes to and from base64 and hex text,
 * integer text in several bases, and boxed values to whole numbers. Those go through toWhole,
 * which rounds fractions half to even and throws OverflowException outside the target range. Many
 * public methods are aliases of one of these.
 */
package com.aspose.email.internal.b;

import com.aspose.email.internal.core.FloatFormatter;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.OverflowException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Base64;

/**
 * The conversions of .NET's Convert: base64 and hex text of bytes, and values of one
 * primitive type to another (rounding half to even, with range checks).
 */
public final class Booleans
{
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private Booleans()
	{
	}

	public static String convertToString(Object value)
	{
		return value == null ? "" : value.toString();
	}

	public static String objectToString(Object value)
	{
		return convertToString(value);
	}

	public static String format(DateTime value)
	{
		return value.toString();
	}

	// base64

	public static String toBase64String(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("inArray");
		}
		// The encoder writes padded base64 with no line breaks; every three bytes become four
		// characters.
		return Base64.getEncoder().encodeToString(data);
	}

	public static String toBase64(byte[] data)
	{
		return toBase64String(data);
	}

	public static String encodeBase64(byte[] data)
	{
		return toBase64String(data);
	}

	public static String encode(byte[] data)
	{
		return toBase64String(data);
	}

	public static String encodeBytes(byte[] data)
	{
		return toBase64String(data);
	}

	/** Decodes base64 text as .NET does: white space is ignored, a bad character or length fails. */
	public static byte[] fromBase64String(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Only space, tab, CR and LF are dropped; any other character outside the base64
			// alphabet reaches the decoder and fails there.
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n')
			{
				sb.append(c);
			}
		}
		try
		{
			return Base64.getDecoder().decode(sb.toString());
		}
		catch (IllegalArgumentException e)
		{
			// The decoder's rejection of a bad character or bad padding comes out as
			// FormatException.
			throw new FormatException(e.getMessage(), e);
		}
	}

	public static byte[] fromBase64(String s)
	{
		return fromBase64String(s);
	}

	public static byte[] decodeBase64(String s)
	{
		return fromBase64String(s);
	}

	public static byte[] decodeBytes(String s)
	{
		return fromBase64String(s);
	}

	public static byte[] copyBytes(String s)
	{
		return fromBase64String(s);
	}

	// hex

	public static String toHexString(byte[] data)
	{
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data)
		{
			// The mask undoes sign extension: byte -1 gives (b >> 4) & 0xF = 15, so it is written
			// "FF", with digits in upper case.
			sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
		}
		return sb.toString();
	}

	public static String fromBytes(byte[] data)
	{
		return toHexString(data);
	}

	public static String bytesToString(byte[] data)
	{
		return toHexString(data);
	}

	public static String toText(byte[] data)
	{
		return toHexString(data);
	}

	/** The bytes from startIndex on as BitConverter.ToString gives them: "0A-1B-2C". */
	public static String bytesToString(byte[] data, int startIndex)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = startIndex; i < data.length; i++)
		{
			// A dash goes only between bytes; a startIndex at or past the end gives empty text.
			if (i > startIndex)
			{
				sb.append('-');
			}
			sb.append(HEX[(data[i] >> 4) & 0xF]).append(HEX[data[i] & 0xF]);
		}
		return sb.toString();
	}

	public static byte[] fromHexString(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		// Each byte takes two characters, so text of odd length fails before any decoding.
		if (s.length() % 2 != 0)
		{
			throw new FormatException();
		}
		byte[] result = new byte[s.length() / 2];
		for (int i = 0; i < result.length; i++)
		{
			// Character.digit accepts either case, so "0a1B" gives the bytes 0x0A and 0x1B.
			int hi = Character.digit(s.charAt(2 * i), 16);
			int lo = Character.digit(s.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
			{
				throw new FormatException();
			}
			result[i] = (byte) ((hi << 4) | lo);
		}
		return result;
	}

	public static byte[] toBytes(String s)
	{
		return fromHexString(s);
	}

	public static byte[] stringToBytes(String s)
	{
		return fromHexString(s);
	}

	// parsing

	public static int parse(String s)
	{
		return IntParser.parse(s);
	}

	public static int parseInt(String s)
	{
		return IntParser.parse(s);
	}

	/** Convert.ToInt32(string, fromBase) for a base of 2, 8, 10 or 16. */
	public static int parseInt(String s, int radix)
	{
		return (int) parseRadix(s, radix, 32);
	}

	public static byte parseByte(String s, int radix)
	{
		return (byte) parseRadix(s, radix, 8);
	}

	public static double parseDouble(String s, CodePageFactory provider)
	{
		return FloatFormatter.parseDouble(s, 231);
	}

	public static Integer parseNumber(String s)
	{
		return IntParser.parse(s);
	}

	private static long parseRadix(String s, int radix, int bits)
	{
		// Base 10 goes to IntParser with the bit width. Other bases use Long.parseLong, after
		// dropping a 0x or 0X prefix in base 16.
		if (radix == 10)
		{
			return IntParser.parseLong(s, IntParser.INTEGER, bits);
		}
		if (s == null || s.length() == 0)
		{
			throw new FormatException();
		}
		String t = radix == 16 && (s.startsWith("0x") || s.startsWith("0X")) ? s.substring(2) : s;
		long v;
		try
		{
			v = Long.parseLong(t, radix);
		}
		catch (NumberFormatException e)
		{
			throw new FormatException(e.getMessage(), e);
		}
		// The limit is 2^bits, so the unsigned range passes and the cast wraps it. "FFFFFFFF" in
		// base 16 is 4294967295, below 2^32, and parseInt returns -1; "FF" as a byte is 255, and
		// the cast gives -1.
		if (v >= (1L << bits))
		{
			throw new OverflowException();
		}
		return v;
	}

	// value conversions

	public static boolean toBoolean(Object value)
	{
		if (value == null)
		{
			return false;
		}
		if (value instanceof Boolean)
		{
			return (Boolean) value;
		}
		if (value instanceof String)
		{
			// The text is trimmed and compared without regard to case, so " TRUE " is true and
			// "yes" throws FormatException.
			String t = ((String) value).trim();
			if ("true".equalsIgnoreCase(t))
			{
				return true;
			}
			if ("false".equalsIgnoreCase(t))
			{
				return false;
			}
			throw new FormatException();
		}
		if (value instanceof Number)
		{
			// Any nonzero number is true, 0.5 included.
			return ((Number) value).doubleValue() != 0;
		}
		throw new ClassCastException();
	}

	/**
	 * The whole value of a boxed number, boolean, character or numeric text; a fraction is
	 * rounded half to even; out of [min, max] is an overflow.
	 */
	private static long toWhole(Object value, long min, long max)
	{
		long v;
		if (value == null)
		{
			// Null converts to 0 in every caller, with no range check.
			return 0;
		}
		if (value instanceof Boolean)
		{
			v = (Boolean) value ? 1 : 0;
		}
		else if (value instanceof Character)
		{
			v = (Character) value;
		}
		else if (value instanceof Double || value instanceof Float)
		{
			double d = ((Number) value).doubleValue();
			// NaN and the infinities have no whole value, so they overflow rather than convert.
			if (Double.isNaN(d) || Double.isInfinite(d))
			{
				throw new OverflowException();
			}
			// Half to even: 2.5 becomes 2, 3.5 becomes 4 and -2.5 becomes -2. The range check runs
			// on the rounded value, so 255.4 fits a byte, while 255.5 rounds to 256 and overflows.
			BigDecimal r = new BigDecimal(d).setScale(0, RoundingMode.HALF_EVEN);
			if (r.compareTo(BigDecimal.valueOf(min)) < 0 || r.compareTo(BigDecimal.valueOf(max)) > 0)
			{
				throw new OverflowException();
			}
			return r.longValue();
		}
		else if (value instanceof Number)
		{
			v = ((Number) value).longValue();
		}
		else if (value instanceof String)
		{
			// Numeric text is first read as a 64-bit integer, and only then range checked against
			// this caller's bounds.
			v = IntParser.parseLong((String) value, IntParser.INTEGER, 64);
		}
		else
		{
			throw new ClassCastException();
		}
		// For a byte, both 256 and -1 throw OverflowException here.
		if (v < min || v > max)
		{
			throw new OverflowException();
		}
		return v;
	}

	public static byte toByte(Object value)
	{
		return (byte) toWhole(value, 0, 255);
	}

	public static int toUInt16(Object value)
	{
		return (int) toWhole(value, 0, 65535);
	}

	public static int reduce(Object value)
	{
		return toUInt16(value);
	}

	public static char toChar(Object value)
	{
		if (value instanceof Character)
		{
			return (Character) value;
		}
		// A Character is returned as it is; any other value must fit 0 to 65535, so 65 gives 'A'.
		return (char) toWhole(value, 0, 65535);
	}

	public static int toInt32(Object value)
	{
		return (int) toWhole(value, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public static int toInt(Object value)
	{
		return toInt32(value);
	}

	public static int toGender(Object value)
	{
		return toInt32(value);
	}

	public static long toInt64(Object value)
	{
		return toWhole(value, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	public static long toLong(Object value)
	{
		return toInt64(value);
	}

	/** Convert.ToString(int, toBase): base 2, 8, 10 or 16, negatives in two's complement. */
	public static String toString(int value, int radix)
	{
		// Any base other than 2, 8 or 16 falls back to decimal. Negatives come out in two's
		// complement, with hex in lower case: -1 in base 16 gives "ffffffff".
		switch (radix)
		{
			case 2:
				return Integer.toBinaryString(value);
			case 8:
				return Integer.toOctalString(value);
			case 16:
				return Integer.toHexString(value);
			default:
				return Integer.toString(value);
		}
	}
}
