package com.aspose.email;

/// Names used in the queries of a personal storage.
final class QueryConstants
{
	private QueryConstants()
	{
	}

	/**
	 * Decoded once, when the class is first loaded.
	 */
	static final String mailClass = ResourceStringDecoder.decode(new byte[] {});
}
