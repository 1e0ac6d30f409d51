package com.aspose.email.internal.lang;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * The default comparison of names (charset names, host names, variable names): ordinal and
 * case-insensitive, as .NET's StringComparer.OrdinalIgnoreCase. Keys that are not strings
 * compare by equals. It serves as the comparer of string-keyed dictionaries and hashtables alike.
 */
@SuppressWarnings("rawtypes")
public final class DefaultEncodingInfo implements IGenericEqualityComparer
{
	private static final DefaultEncodingInfo instance = new DefaultEncodingInfo();

	private DefaultEncodingInfo()
	{
	}

	public static DefaultEncodingInfo getInstance()
	{
		return instance;
	}

	/** The StringComparison value of this comparison: OrdinalIgnoreCase (5). */
	public static short comparison()
	{
		return 5;
	}

	public boolean equals(Object x, Object y)
	{
		if (x instanceof String && y instanceof String)
		{
			// equalsIgnoreCase compares char by char with no locale, so "Utf-8" equals "UTF-8".
			return ((String) x).equalsIgnoreCase((String) y);
		}
		// Mixed or non-string keys fall back to equals, and two nulls are equal.
		return x == null ? y == null : x.equals(y);
	}

	public int hashCode(Object obj)
	{
		if (obj instanceof String)
		{
			// Upper-cased with Locale.ROOT, so "utf-8" and "UTF-8" hash alike whatever the default
			// locale.
			return ((String) obj).toUpperCase(java.util.Locale.ROOT).hashCode();
		}
		return obj == null ? 0 : obj.hashCode();
	}
}
