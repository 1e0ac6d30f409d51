package com.aspose.email.internal.lang;

import com.aspose.email.system.exceptions.FormatException;

/** Reads a float written in the invariant culture, as .NET's float.Parse(s, provider). */
public final class FloatParser
{
	private FloatParser()
	{
	}

	public static float parse(String s, Object provider)
	{
		try
		{
			// Float.parseFloat also takes forms such as "1e3", "NaN" and "2f". A decimal comma
			// throws FormatException.
			return Float.parseFloat(s.trim());
		}
		catch (NumberFormatException e)
		{
			throw new FormatException("Input string was not in a correct format.");
		}
	}
}
