package com.aspose.email;

/// Values of the WebDAV requests of the Exchange client.
final class WebDavConstants
{
	/**
	 * Holds constants only, so it is never instantiated.
	 */
	private WebDavConstants()
	{
	}

	/// The value of the header that the copy and search requests send.
	static final String HEADER_VALUE = StringDecoder.decode(new byte[] {});
}
