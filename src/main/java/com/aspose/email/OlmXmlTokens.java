package com.aspose.email;

/// Names of the XML elements written for the views of an OLM storage.
final class OlmXmlTokens
{
	/**
	 * Holds constants only and is never instantiated.
	 */
	private OlmXmlTokens()
	{
	}

	static final String TOKEN_7 = ResourceStringDecoder.decode(new byte[] {});
	static final String TOKEN_8 = ResourceStringDecoder.decode(new byte[] {});
}
