package com.aspose.email.internal.b;

import com.aspose.email.internal.core.FloatFormatter;
import com.aspose.email.internal.m.CodePageFactory;

/**
 * Formats double precision numbers as .NET's Double.ToString does with the invariant culture.
 */
public final class DoubleConverter
{
	private DoubleConverter()
	{
	}

	public static String toString(double value, CodePageFactory provider)
	{
		// The provider is not consulted; the output is the same as with no format string.
		return FloatFormatter.format(value, null);
	}

	public static String toString(double value, String format)
	{
		return FloatFormatter.format(value, format);
	}
}
