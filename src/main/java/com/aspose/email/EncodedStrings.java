package com.aspose.email;

import java.nio.charset.Charset;

class EncodedStrings
{
	/**
	 * UTF-8 is fixed: bytes that are not valid UTF-8 decode to replacement characters.
	 */
	private static final Charset utf8 = Charset.forName("UTF-8");

	// no key is applied: the bytes are handed back as text
	static String decode(byte[] data)
	{
		return new String(data, utf8);
	}
}
