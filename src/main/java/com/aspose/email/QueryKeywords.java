package com.aspose.email;

/// The keywords of the search operators that are mapped to the restrictions of a query.
final class QueryKeywords
{
	private QueryKeywords()
	{
	}

	/**
	 * Each keyword is decoded once, when the class is first loaded.
	 */
	static final String MATCH = ResourceStringDecoder.decode(new byte[] {});
	static final String NEGATION = ResourceStringDecoder.decode(new byte[] {});
	static final String NULL_CHECK = ResourceStringDecoder.decode(new byte[] {});
}
