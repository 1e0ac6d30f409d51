package com.aspose.email;

/// The names of the XML form of a mail query: elements, attributes and the "and" operator value.
final class Tokens
{
	private Tokens()
	{
	}

	/**
	 * Each name is decoded once, when the class loads, and then shared; none of them changes.
	 */
	static final String ROOT = StringDecoder.decode(new byte[] {});
	static final String GROUP = StringDecoder.decode(new byte[] {});
	static final String OPERATOR = StringDecoder.decode(new byte[] {});
	static final String AND = StringDecoder.decode(new byte[] {});
	static final String KEY_NAME = StringDecoder.decode(new byte[] {});
	static final String CONDITION = StringDecoder.decode(new byte[] {});
	static final String VALUE = StringDecoder.decode(new byte[] {});
	static final String DATA_TYPE = StringDecoder.decode(new byte[] {});
	static final String OPTION = StringDecoder.decode(new byte[] {});
}
