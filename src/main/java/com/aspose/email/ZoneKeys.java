package com.aspose.email;

/// The names of the parts of a time zone component that carry its offset: the one looked up first and the fallback.
final class ZoneKeys
{
	/**
	 * Holds constants only, so it is never instantiated.
	 */
	private ZoneKeys()
	{
	}

	static final String primaryKey = StringDecoder.decode(new byte[] {});
	static final String fallbackKey = StringDecoder.decode(new byte[] {});
}
