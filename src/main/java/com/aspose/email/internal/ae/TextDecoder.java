package com.aspose.email.internal.ae;

import com.aspose.email.internal.text.TextEncoding;

/** The decoder of an encoding, as System.Text.Decoder. */
public class TextDecoder
{
	/**
	 * The encoding whose bytes this decoder turns back into characters.
	 */
	private final TextEncoding encoding;

	public TextDecoder(TextEncoding encoding)
	{
		this.encoding = encoding;
	}
}
