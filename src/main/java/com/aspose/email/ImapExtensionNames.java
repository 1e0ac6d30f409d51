package com.aspose.email;

/**
 * The names of IMAP extensions as the server lists them in its capabilities.
 */
final class ImapExtensionNames
{
	/**
	 * Matched against the capabilities the server lists.
	 */
	static final String SORT = StringDecoder.decode(new byte[] {});

	private ImapExtensionNames()
	{
	}
}
