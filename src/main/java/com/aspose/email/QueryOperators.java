package com.aspose.email;

/// The comparison operators of a mail query that are words.
final class QueryOperators
{
	private QueryOperators()
	{
	}

	/**
	 * CONTAINS and NOT_CONTAINS are matched against the operator attribute of a query condition.
	 */
	static final String CONTAINS = ResourceStringDecoder.decode(new byte[] {});
	static final String NOT_CONTAINS = ResourceStringDecoder.decode(new byte[] {});
	static final String messageClass = ResourceStringDecoder.decode(new byte[] {});
	static final String postClass = ResourceStringDecoder.decode(new byte[] {});
}
