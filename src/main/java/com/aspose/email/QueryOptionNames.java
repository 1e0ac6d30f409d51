package com.aspose.email;

/// The names of the options of a string condition in a mail query.
final class QueryOptionNames
{
	private QueryOptionNames()
	{
	}

	/**
	 * Each name is decoded once, when the class is first loaded.
	 */
	static final String IGNORE_CASE = ResourceStringDecoder.decode(new byte[] {});
	static final String KQL = ResourceStringDecoder.decode(new byte[] {});
}
