package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/** The comparison used to find charset markers in bodies, and the encodings they name. */
final class EncodingUtils
{
	/**
	 * No instances: static delegates only.
	 */
	private EncodingUtils()
	{
	}

	/** The StringComparison for markers: the default flags of EncodingHelper. */
	static short defaultComparison()
	{
		// A short flag set, as EncodingHelper defines it.
		return EncodingHelper.getDefaultFlags();
	}

	static boolean areEqual(TextEncoding left, TextEncoding right)
	{
		return EncodingHelper.areEncodingsEqual(left, right);
	}

	/** The encoding of a charset name; an unknown name throws. */
	static TextEncoding getEncoding(String name)
	{
		return EncodingHelper.getEncodingByName(name);
	}
}
