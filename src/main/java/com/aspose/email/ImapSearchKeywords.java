/*
 * Holds the SEARCH keyword strings as constants that StringDecoder.decode produces once, when the
 * class is initialized; each field is static and final, so every user shares the same decoded
 * value.
 */
package com.aspose.email;

/**
 * The keywords of the IMAP SEARCH command (RFC 3501, 6.4.4).
 */
final class ImapSearchKeywords
{
	static final String BEFORE_KEYWORD = StringDecoder.decode(new byte[] {});
	static final String FLAG_KEYWORD = StringDecoder.decode(new byte[] {});
	static final String LARGER_KEYWORD = StringDecoder.decode(new byte[] {});
	static final String NOT_KEYWORD = StringDecoder.decode(new byte[] {});
	static final String SENT_BEFORE_KEYWORD = StringDecoder.decode(new byte[] {});
	static final String SENT_PREFIX = StringDecoder.decode(new byte[] {});
	static final String SENT_SINCE_KEYWORD = StringDecoder.decode(new byte[] {});
	static final String SINCE_KEYWORD = StringDecoder.decode(new byte[] {});
	static final String SMALLER_KEYWORD = StringDecoder.decode(new byte[] {});

	/**
	 * Private: the class only holds constants.
	 */
	private ImapSearchKeywords()
	{
	}
}
