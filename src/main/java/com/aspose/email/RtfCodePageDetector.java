package com.aspose.email;

/**
 * Finds the code page that an RTF document declares in its header (the \ansicpg control word).
 */
final class RtfCodePageDetector
{
	private static final String CODE_PAGE_WORD = "\\ansicpg";

	private RtfCodePageDetector()
	{
	}

	/** The declared code page, or null when the document declares none. */
	static Integer detect(String rtf)
	{
		if (rtf == null)
		{
			return null;
		}

		// Only the first occurrence counts; "\ansicpg1252" gives 1252.
		int index = rtf.indexOf(CODE_PAGE_WORD);
		if (index < 0)
		{
			return null;
		}

		int start = index + CODE_PAGE_WORD.length();
		int end = start;
		// At most nine digits are read, so the number always fits an int; a word with no digits
		// gives null.
		while (end < rtf.length() && end - start < 9 && Character.isDigit(rtf.charAt(end)))
		{
			end++;
		}

		return end > start ? Integer.valueOf(rtf.substring(start, end)) : null;
	}
}
