package com.aspose.email.internal.lang;

/** An int as text in the invariant culture. */
public final class Integers
{
	private Integers()
	{
	}

	public static String toString(int value)
	{
		// Integer.toString uses no locale: ASCII digits and '-' under any default locale.
		return Integer.toString(value);
	}
}
