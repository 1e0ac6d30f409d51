package com.aspose.email;

import java.nio.charset.StandardCharsets;

/// Turns text into the bytes of a mail segment: one byte a character.
final class TextBytes
{
	private TextBytes()
	{
	}

	static byte[] fromString(String text)
	{
		// Characters above U+00FF come out as '?'; a null text throws.
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}
}
