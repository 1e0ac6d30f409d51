/*
 * Tells whether one text contains another, ignoring case; a null text or value counts as not
 * found.
 */
package com.aspose.email;

/// Searches text for text, ignoring case.
final class TextSearch
{
	private TextSearch()
	{
	}

	static boolean containsText(String text, String value)
	{
		if (text == null || value == null)
		{
			return false;
		}
		// When value is longer than text, max is negative and nothing matches; an empty value
		// matches at offset 0.
		int max = text.length() - value.length();
		for (int i = 0; i <= max; i++)
		{
			if (text.regionMatches(true, i, value, 0, value.length()))
			{
				return true;
			}
		}
		return false;
	}
}
