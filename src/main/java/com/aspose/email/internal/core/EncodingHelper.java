package com.aspose.email.internal.core;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Number to text and back for the message identifiers and expressions.
 */
public final class EncodingHelper
{
	private EncodingHelper()
	{
	}

	public static double parse(String s)
	{
		// 231 has bit 64 set, so commas are dropped: "1,234.5" gives 1234.5.
		return FloatFormatter.parseDouble(s, 231);
	}

	public static double parseDouble(String s)
	{
		return parse(s);
	}

	public static String encode(long value)
	{
		return Long.toString(value);
	}

	/** Hands the bytes back as text (ISO-8859-1), with no key: the text they hide stays hidden. */
	public static String decode(byte[] data)
	{
		// ISO-8859-1 maps each byte to the char of the same value, so no byte is lost or replaced.
		return new String(data, StandardCharsets.ISO_8859_1);
	}

	/** Does nothing: callers name what they are about to use. */
	public static void ensureInitialized(String name)
	{
	}

	/** Two encodings are equal when both are missing or they have the same web name. */
	public static boolean areEncodingsEqual(TextEncoding left, TextEncoding right)
	{
		if (left == null || right == null)
		{
			// True only when both are null; one null alone makes them unequal.
			return left == right;
		}
		return left.getWebName().equals(right.getWebName());
	}

	/** The encoding of a code page; 50949 is served by 51949. */
	public static TextEncoding getEncodingByCodePage(int codePage)
	{
		// Only 50949 is remapped; every other number passes through unchanged.
		return TextEncoding.getEncoding(codePage == 50949 ? 51949 : codePage);
	}

	public static TextEncoding getEncodingByName(String name)
	{
		return TextEncoding.forName(name);
	}

	public static String getHeaderName(TextEncoding encoding)
	{
		return encoding.getHeaderName();
	}

	public static String ToBase64String(byte[] data)
	{
		// Standard Base64 alphabet with padding and no line breaks.
		return Base64.getEncoder().encodeToString(data);
	}
}
