package com.aspose.email;

/// Names of the elements of the contact responses.
final class XmlElementNames
{
	/**
	 * Holds constants only, so it is never instantiated.
	 */
	private XmlElementNames()
	{
	}

	/// The root element of the response to a contact request.
	static final String RESPONSE_ROOT = StringDecoder.decode(new byte[] {});
}
