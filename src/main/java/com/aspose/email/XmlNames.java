package com.aspose.email;

/// Names of the elements of the contacts feed.
final class XmlNames
{
	/**
	 * Holds constants only, so it is never instantiated.
	 */
	private XmlNames()
	{
	}

	/// The element of one contact.
	static final String entry = StringDecoder.decode(new byte[] {});
}
