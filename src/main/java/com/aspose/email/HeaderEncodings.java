package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Encodings of header values.
 */
final class HeaderEncodings
{
	/** The encoding of header text that is not plain ASCII, when the caller names none. */
	static final TextEncoding defaultEncoding = TextEncoding.getUTF8();

	/**
	 * Never instantiated: the class only holds constants.
	 */
	private HeaderEncodings()
	{
	}
}
