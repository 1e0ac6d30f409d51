/*
 * Orders and equates strings by their UTF-16 chars, optionally after upper-casing them in the root
 * locale. Two shared instances back the static getters: one is case-sensitive and the other
 * case-insensitive. compare, equals and hashCode all go through key, so strings that are equal
 * ignoring case also hash alike. Null sorts before any string.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

import java.util.Comparator;
import java.util.Locale;

/** Compares strings by their characters, with or without case, as System.StringComparer.Ordinal(IgnoreCase). */
public class StringComparer implements Comparator<String>, IGenericEqualityComparer<String>
{
	private static final StringComparer ORDINAL = new StringComparer(false);
	private static final StringComparer ORDINAL_IGNORE_CASE = new StringComparer(true);

	private final boolean ignoreCase;

	protected StringComparer(boolean ignoreCase)
	{
		this.ignoreCase = ignoreCase;
	}

	/** Case-sensitive, as the default comparer of strings. */
	public static StringComparer getDefault()
	{
		return ORDINAL;
	}

	/** Case-insensitive, for names. */
	public static StringComparer getNameComparer()
	{
		return ORDINAL_IGNORE_CASE;
	}

	public static StringComparer getComparer()
	{
		return ORDINAL_IGNORE_CASE;
	}

	public static StringComparer comparer()
	{
		return ORDINAL_IGNORE_CASE;
	}

	private String key(String s)
	{
		// Locale.ROOT keeps the result independent of the JVM's default locale.
		return this.ignoreCase ? s.toUpperCase(Locale.ROOT) : s;
	}

	@Override
	public int compare(String x, String y)
	{
		// Also covers the case where both are null, which then compare equal.
		if (x == y)
		{
			return 0;
		}
		if (x == null)
		{
			return -1;
		}
		if (y == null)
		{
			return 1;
		}
		// Case-insensitively "a" comes before "B"; case-sensitively "a" (97) comes after "B" (66).
		return key(x).compareTo(key(y));
	}

	@Override
	public boolean equals(String x, String y)
	{
		return compare(x, y) == 0;
	}

	@Override
	public int hashCode(String s)
	{
		return s == null ? 0 : key(s).hashCode();
	}
}
