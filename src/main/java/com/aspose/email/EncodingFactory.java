package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/** Gives the encoding of a code page. */
final class EncodingFactory
{
	private EncodingFactory()
	{
	}

	/**
	 * The code page is passed through unchanged.
	 */
	static TextEncoding getByCodePage(int codePage)
	{
		return EncodingHelper.getEncodingByCodePage(codePage);
	}
}
