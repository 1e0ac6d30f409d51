package com.aspose.email.internal.text;

/**
 * What an encoding writes for a character it cannot encode, as .NET's EncoderFallback.
 */
public abstract class EncoderFallback
{
	/**
	 * TextEncoding makes one buffer per encoded string, and only on the first unencodable
	 * character.
	 */
	public abstract EncoderFallbackBuffer createFallbackBuffer();

	/** The longest replacement that a buffer of this fallback gives for one character. */
	public abstract int getMaxCharCount();
}
