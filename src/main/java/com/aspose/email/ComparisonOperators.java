package com.aspose.email;

/// The comparison operators of a mail query that are words, and their aliases, as a query may name them.
final class ComparisonOperators
{
	private ComparisonOperators()
	{
	}

	static final String EQUAL_KEYWORD = ResourceStringDecoder.decode(new byte[] {});
	static final String NOT_EQUAL_KEYWORD = ResourceStringDecoder.decode(new byte[] {});
	static final String EQUAL_ALIAS = ResourceStringDecoder.decode(new byte[] {});
	static final String NOT_EQUAL_ALIAS = ResourceStringDecoder.decode(new byte[] {});
	/// the operators that the string fields of a query builder write
	static final String LIKE_KEYWORD = QueryOperators.CONTAINS;
	/**
	 * Both like operators reuse the contains operators, so a query writes the same text for them.
	 */
	static final String NOT_LIKE_KEYWORD = QueryOperators.NOT_CONTAINS;
}
