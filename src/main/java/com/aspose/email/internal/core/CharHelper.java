package com.aspose.email.internal.core;

/**
 * The character tests and conversions of .NET's Char.
 */
public final class CharHelper
{
	private CharHelper()
	{
	}

	/** Char.IsWhiteSpace: the Unicode space separators, line and paragraph separators, and \t to \r, \u0085. */
	public static boolean isWhiteSpace(char c)
	{
		// isSpaceChar covers space, line and paragraph separators only; the range adds tab, LF,
		// VT, FF and CR, which it leaves out.
		return Character.isSpaceChar(c) || (c >= '\t' && c <= '\r') || c == '\u0085';
	}

	public static boolean isWhitespace(char c)
	{
		return isWhiteSpace(c);
	}

	public static boolean isLetter(char c)
	{
		return Character.isLetter(c);
	}

	public static boolean isDigit(char c)
	{
		// Only the decimal digit category counts, so other numeric characters fail here but pass
		// isNumber.
		return Character.getType(c) == Character.DECIMAL_DIGIT_NUMBER;
	}

	public static boolean isLetterOrDigit(char c)
	{
		return isLetter(c) || isDigit(c);
	}

	/** Char.IsNumber: decimal digits, letter numbers and other numbers. */
	public static boolean isNumber(char c)
	{
		int t = Character.getType(c);
		return t == Character.DECIMAL_DIGIT_NUMBER || t == Character.LETTER_NUMBER || t == Character.OTHER_NUMBER;
	}

	/** Neither a control character nor an unassigned one. */
	public static boolean isPrintable(char c)
	{
		int t = Character.getType(c);
		// Format characters, private use characters and surrogate halves count as printable.
		return t != Character.CONTROL && t != Character.UNASSIGNED;
	}

	/** Linear white space as it stands between encoded words: space, tab, CR or LF. */
	public static boolean isSimpleChar(char c)
	{
		return c == ' ' || c == '\t' || c == '\r' || c == '\n';
	}

	/** East Asian wide and full-width characters take two columns. */
	public static boolean isWide(char c)
	{
		// The ranges test single UTF-16 units, so a surrogate half counts as narrow; U+303F is cut
		// out of the 2E80 to A4CF block.
		return (c >= '\u1100' && c <= '\u115F') || (c >= '\u2E80' && c <= '\uA4CF' && c != '\u303F')
			|| (c >= '\uAC00' && c <= '\uD7A3') || (c >= '\uF900' && c <= '\uFAFF')
			|| (c >= '\uFE30' && c <= '\uFE4F') || (c >= '\uFF00' && c <= '\uFF60') || (c >= '\uFFE0' && c <= '\uFFE6');
	}

	public static boolean isNarrow(char c)
	{
		return !isWide(c);
	}

	/** The .NET UnicodeCategory number of c (11 is a space separator). */
	public static int getUnicodeCategory(char c)
	{
		// The numbers follow .NET's order, not Java's type codes: an uppercase letter is 0 here,
		// though Character.UPPERCASE_LETTER is 1.
		switch (Character.getType(c))
		{
			case Character.UPPERCASE_LETTER: return 0;
			case Character.LOWERCASE_LETTER: return 1;
			case Character.TITLECASE_LETTER: return 2;
			case Character.MODIFIER_LETTER: return 3;
			case Character.OTHER_LETTER: return 4;
			case Character.NON_SPACING_MARK: return 5;
			case Character.COMBINING_SPACING_MARK: return 6;
			case Character.ENCLOSING_MARK: return 7;
			case Character.DECIMAL_DIGIT_NUMBER: return 8;
			case Character.LETTER_NUMBER: return 9;
			case Character.OTHER_NUMBER: return 10;
			case Character.SPACE_SEPARATOR: return 11;
			case Character.LINE_SEPARATOR: return 12;
			case Character.PARAGRAPH_SEPARATOR: return 13;
			case Character.CONTROL: return 14;
			case Character.FORMAT: return 15;
			case Character.SURROGATE: return 16;
			case Character.PRIVATE_USE: return 17;
			case Character.CONNECTOR_PUNCTUATION: return 18;
			case Character.DASH_PUNCTUATION: return 19;
			case Character.START_PUNCTUATION: return 20;
			case Character.END_PUNCTUATION: return 21;
			case Character.INITIAL_QUOTE_PUNCTUATION: return 22;
			case Character.FINAL_QUOTE_PUNCTUATION: return 23;
			case Character.OTHER_PUNCTUATION: return 24;
			case Character.MATH_SYMBOL: return 25;
			case Character.CURRENCY_SYMBOL: return 26;
			case Character.MODIFIER_SYMBOL: return 27;
			case Character.OTHER_SYMBOL: return 28;
			// UNASSIGNED and any other type fall to 29.
			default: return 29;
		}
	}

	public static char toLower(char c)
	{
		return Character.toLowerCase(c);
	}

	public static char toUpper(char c)
	{
		// Maps one char to one char: characters whose upper case has two characters, such as ß,
		// come back unchanged.
		return Character.toUpperCase(c);
	}

	public static String toText(char c)
	{
		return String.valueOf(c);
	}

	public static String fromChar(char c)
	{
		return String.valueOf(c);
	}
}
