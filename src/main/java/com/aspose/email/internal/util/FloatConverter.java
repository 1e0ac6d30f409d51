/*
 * Parses and formats float values by handing them to FloatFormatter and narrowing its double
 * results to float.
 */
package com.aspose.email.internal.util;

import com.aspose.email.internal.core.FloatFormatter;
import com.aspose.email.internal.m.CodePageFactory;

/**
 * Parses and formats single precision numbers as .NET's Single does with the invariant culture.
 */
public final class FloatConverter
{
	private FloatConverter()
	{
	}

	public static float parse(String s)
	{
		return (float) FloatFormatter.parseDouble(s, 231);
	}

	public static boolean tryParse(String s, int styles, CodePageFactory provider, float[] result)
	{
		try
		{
			// On success result[0] holds the narrowed value and true is returned; any runtime
			// exception from parsing sets result[0] to 0 and returns false.
			result[0] = (float) FloatFormatter.parseDouble(s, styles);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = 0;
			return false;
		}
	}

	public static String format(float value, CodePageFactory provider)
	{
		return FloatFormatter.format(value);
	}
}
