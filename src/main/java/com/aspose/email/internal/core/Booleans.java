/*
 * Gathers boolean, integer, Base64 and hex conversions under one class. Only the boolean parse is
 * done here; every other method hands its argument unchanged to the class of the same name in the
 * b package, some of them under two or three names.
 */
package com.aspose.email.internal.core;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * The conversions these callers use; here parse(String) reads a boolean ("True" or "False",
 * in any case, white space around), which clashes with the integer parse of the b package.
 */
public final class Booleans
{
	private Booleans()
	{
	}

	public static boolean parse(String s)
	{
		// A null string fails with ArgumentNullException, not with FormatException.
		if (s == null)
		{
			throw new ArgumentNullException("value");
		}
		// Trimming first lets " TRUE\n" read as true.
		String t = s.trim();
		if ("true".equalsIgnoreCase(t))
		{
			return true;
		}
		if ("false".equalsIgnoreCase(t))
		{
			return false;
		}
		// Anything else fails here, an empty or blank string included; BooleanFormatter.tryParse
		// turns this into a false result.
		throw new FormatException();
	}

	public static int parse(String s, int radix)
	{
		return com.aspose.email.internal.b.Booleans.parseInt(s, radix);
	}

	public static boolean toBoolean(Object value)
	{
		return com.aspose.email.internal.b.Booleans.toBoolean(value);
	}

	public static String convertToString(Object value)
	{
		return com.aspose.email.internal.b.Booleans.convertToString(value);
	}

	public static String toBase64String(byte[] data)
	{
		return com.aspose.email.internal.b.Booleans.toBase64String(data);
	}

	/**
	 * encode matches toBase64String, decode and decodeBase64 match fromBase64String, and
	 * bytesToString matches toHexString.
	 */
	public static String encode(byte[] data)
	{
		return com.aspose.email.internal.b.Booleans.toBase64String(data);
	}

	public static byte[] fromBase64String(String s)
	{
		return com.aspose.email.internal.b.Booleans.fromBase64String(s);
	}

	public static byte[] decode(String s)
	{
		return com.aspose.email.internal.b.Booleans.fromBase64String(s);
	}

	public static byte[] decodeBase64(String s)
	{
		return com.aspose.email.internal.b.Booleans.fromBase64String(s);
	}

	public static String toHexString(byte[] data)
	{
		return com.aspose.email.internal.b.Booleans.toHexString(data);
	}

	public static String bytesToString(byte[] data)
	{
		return com.aspose.email.internal.b.Booleans.toHexString(data);
	}
}
