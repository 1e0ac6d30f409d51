package com.aspose.email.internal.ae;

import com.aspose.email.internal.text.TextEncoding;

/** Encodes characters in pieces, as System.Text.Encoder: a high surrogate at the end of a piece waits for the next. */
public class TextEncoder
{
	private final TextEncoding encoding;
	private char pendingHighSurrogate;

	public TextEncoder(TextEncoding encoding)
	{
		this.encoding = encoding;
	}

	/** Encodes count characters into bytes at byteIndex; returns the number of bytes written. */
	public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
	{
		// One more than charCount leaves room for a high surrogate held back by the last call.
		StringBuilder text = new StringBuilder(charCount + 1);
		// A held-back high surrogate goes first, so it pairs with the low surrogate that opens
		// this piece.
		if (this.pendingHighSurrogate != 0)
		{
			text.append(this.pendingHighSurrogate);
			this.pendingHighSurrogate = 0;
		}
		text.append(chars, charIndex, charCount);
		int last = text.length() - 1;
		// Without flush, a trailing high surrogate waits for the next call instead of being
		// encoded alone; with flush it is encoded as it stands.
		if (!flush && last >= 0 && Character.isHighSurrogate(text.charAt(last)))
		{
			this.pendingHighSurrogate = text.charAt(last);
			text.setLength(last);
		}
		String s = text.toString();
		return this.encoding.encodeString(s, 0, s.length(), bytes, byteIndex);
	}
}
