package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/** Tells whether two encodings are the same one. */
final class EncodingComparer
{
	/**
	 * No instances: one static delegate only.
	 */
	private EncodingComparer()
	{
	}

	static boolean areEncodingsEqual(TextEncoding left, TextEncoding right)
	{
		return EncodingHelper.areEncodingsEqual(left, right);
	}
}
