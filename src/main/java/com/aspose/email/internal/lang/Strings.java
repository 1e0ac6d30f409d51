/*
 * Forwards each string helper to StringHelper unchanged and adds only the EMPTY constant; it holds
 * no state, and the private constructor stops instances.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.b.StringHelper;

/** String.IsNullOrEmpty, Concat, Format and Replace, as .NET's, by StringHelper. */
public final class Strings
{
	public static final String EMPTY = "";

	private Strings()
	{
	}

	public static boolean isNullOrEmpty(String value)
	{
		return StringHelper.isNullOrEmpty(value);
	}

	public static String concat(String... values)
	{
		return StringHelper.concat(values);
	}

	public static String format(String format, Object... args)
	{
		return StringHelper.format(format, args);
	}

	public static String replace(String value, String oldValue, String newValue)
	{
		return StringHelper.replace(value, oldValue, newValue);
	}
}
