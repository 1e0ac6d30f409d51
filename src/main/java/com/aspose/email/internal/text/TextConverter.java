package com.aspose.email.internal.text;

import com.aspose.email.internal.regex.Regex;

/** Replaces every match of a regular expression, as .NET's Regex.Replace(input, pattern, replacement). */
public final class TextConverter
{
	private TextConverter()
	{
	}

	public static String convert(String input, String pattern, String replacement)
	{
		// The replacement string follows whatever syntax Regex.replace accepts, group references
		// included.
		return Regex.replace(input, pattern, replacement);
	}
}
