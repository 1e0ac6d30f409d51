/*
 * Static helpers for line text: formatting an object, stripping surrounding quotes, escaping and
 * unescaping reserved characters, and null-safe conversion to a string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class TextUtil
{
	public static final String emptyText = ResourceStringDecoder.decode(new byte[] {});

	public static String toText(Object value)
	{

		if( value != null )
		{
			return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {value});
		}

		return ResourceStringDecoder.decode(new byte[] {});
	}

	/**
	 * Strips the quotes only when the text has at least two characters and starts and ends with a
	 * double quote; otherwise, including for null, it returns its input.
	 */
	public static String unquote(String text)
	{
		if( text == null || text.length() < 2 || text.charAt(0) != '\"' || text.charAt(text.length() - 1) != '\"' )
		{
			return text;
		}

		return StringHelper.substring(text, 1, (text.length() - 2));
	}

	/**
	 * Replacements run in a fixed order: one encoded target first, then semicolons, commas,
	 * newlines and double quotes, each to an encoded form. Null passes through.
	 */
	public static String escape(String text)
	{
		if( text == null )
		{
			return null;
		}

		return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(text, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}))
		, ";", ResourceStringDecoder.decode(new byte[] {})), ",", ResourceStringDecoder.decode(new byte[] {})), "\n", ResourceStringDecoder.decode(new byte[] {})), "\"", ResourceStringDecoder.decode(new byte[] {}));
	}

	/**
	 * Six replacements in a fixed order: two different encoded forms both become a newline, others
	 * restore the double quote, comma and semicolon, and the last rewrites one encoded target.
	 * Null passes through.
	 */
	public static String unescape(String text)
	{
		if( text == null )
		{
			return null;
		}

		return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(text, ResourceStringDecoder.decode(new byte[] {}), "\""),
		ResourceStringDecoder.decode(new byte[] {}), "\n"), ResourceStringDecoder.decode(new byte[] {}), "\n"),
		ResourceStringDecoder.decode(new byte[] {}), ","), ResourceStringDecoder.decode(new byte[] {}), ";"),
		ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
	}

	public static String toStringOrEmpty(Object obj)
	{
		if( obj == null )
		{
			return "";
		}

		return obj.toString();
	}
}
