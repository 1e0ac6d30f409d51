package com.aspose.email.internal.text;

/**
 * What an encoding reads for bytes it cannot decode, as .NET's DecoderFallback. The one the
 * callers take is the replacement fallback: such bytes read as U+FFFD, which is what
 * TextEncoding's decoding does.
 */
public final class DecoderFallback
{
	/**
	 * The only instance. TextEncoding.equals compares fallbacks by identity, and one shared object
	 * keeps that consistent.
	 */
	private static final DecoderFallback replacementFallback = new DecoderFallback();

	private DecoderFallback()
	{
	}

	public static DecoderFallback getReplacementFallback()
	{
		return replacementFallback;
	}
}
