package com.aspose.email;

/**
 * Scans the raw bytes of a header: white space, comments, the shift sequences of ISO-2022 text,
 * and runs of bytes of a character class. Each scan returns the number of bytes it passed.
 */
final class HeaderByteScanner
{
	/** Control characters. */
	static final short CTL = 1;
	/** Space and horizontal tab. */
	static final short LWSP = 2;
	/** The special characters of RFC 5322. */
	static final short SPECIALS = 4;
	/** The special characters of RFC 2045 (tspecials). */
	static final short TSPECIALS = 8;
	/** Bytes that make up a word: printable ASCII other than the specials, and bytes above ASCII. */
	static final short ATEXT = 1024;

	private HeaderByteScanner()
	{
	}

	/** Gets the classes of a byte. */
	static short classOf(byte value)
	{
		// Read unsigned, so bytes above ASCII are word bytes and never negative values.
		int c = value & 0xFF;
		if (c >= 128)
		{
			return ATEXT;
		}
		if (c == ' ' || c == '\t')
		{
			return LWSP;
		}
		// Space and tab are tested first, so tab (9) is LWSP only, never CTL.
		if (c < 32 || c == 127)
		{
			return CTL;
		}
		short classes = 0;
		if ("()<>[]:;@\\,.\"".indexOf(c) >= 0)
		{
			classes |= SPECIALS;
		}
		if ("()<>@,;:\\\"/[]?=".indexOf(c) >= 0)
		{
			classes |= TSPECIALS;
		}
		// A byte can be both SPECIALS and TSPECIALS, like '('; '.' is SPECIALS only and '/'
		// TSPECIALS only.
		return classes == 0 ? ATEXT : classes;
	}

	/** Counts the bytes from the offset that have one of the classes of the mask. */
	static int scanCharClass(short mask, byte[] data, int offset, int count)
	{
		int i = 0;
		// Stops at the first byte with none of the mask's classes; count 0 gives 0.
		while (i < count && (classOf(data[offset + i]) & mask) != 0)
		{
			i++;
		}
		return i;
	}

	/** Counts the white space bytes (space, tab, CR, LF) from the offset. */
	static int scanWhitespace(byte[] data, int offset, int count)
	{
		int i = 0;
		while (i < count)
		{
			byte b = data[offset + i];
			if (b != ' ' && b != '\t' && b != '\r' && b != '\n')
			{
				break;
			}
			i++;
		}
		return i;
	}

	/**
	 * Scans the inside of a comment: a backslash quotes the next byte, parentheses open and
	 * close nested comments. Stops after the parenthesis that closes the comment (depth 0), before
	 * a shift byte (SO or ESC), or at the end of the data.
	 *
	 * @param depth The nesting depth at the offset; receives the depth where the scan stopped.
	 * @param allowNesting Whether '(' opens a nested comment.
	 */
	static int scanParenthesized(byte[] data, int offset, int count, boolean allowNesting, int[] depth)
	{
		int i = 0;
		while (i < count)
		{
			byte b = data[offset + i];
			// SO (14) and ESC (27) start a shift sequence, which scanShiftSequence reads; the scan
			// stops before it.
			if (b == 14 || b == 27)
			{
				return i;
			}
			if (b == '\\')
			{
				// A backslash passes the byte after it too, unless it is the last byte of the
				// range.
				i += i + 1 < count ? 2 : 1;
				continue;
			}
			i++;
			// depth[0] is kept across calls, so a comment cut by a shift sequence resumes at its
			// depth.
			if (b == '(' && allowNesting)
			{
				depth[0]++;
			}
			else if (b == ')')
			{
				depth[0]--;
				if (depth[0] == 0)
				{
					// The count includes the closing parenthesis.
					return i;
				}
			}
		}
		return i;
	}

	/**
	 * Counts the bytes of the shift sequence at the offset: SO alone, or an ISO-2022 escape
	 * sequence (ESC, its intermediate bytes, and the final byte).
	 */
	static int scanShiftSequence(byte[] data, int offset, int count)
	{
		if (count == 0)
		{
			return 0;
		}
		// Any byte other than ESC is taken as SO, one byte long.
		if (data[offset] != 27)
		{
			return 1;
		}
		int i = 1;
		// intermediate bytes are 0x20-0x2F; the final byte is 0x30-0x7E
		while (i < count && data[offset + i] >= 0x20 && data[offset + i] <= 0x2F)
		{
			i++;
		}
		// Without a final byte the count covers only ESC and its intermediate bytes.
		if (i < count && data[offset + i] >= 0x30 && data[offset + i] <= 0x7E)
		{
			i++;
		}
		return i;
	}
}
