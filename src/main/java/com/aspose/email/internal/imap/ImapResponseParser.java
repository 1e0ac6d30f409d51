package com.aspose.email.internal.imap;

/**
 * The regular expression test of the template engine: here matches(input, pattern, options)
 * answers whether the pattern is found, where the af package's matches gives the matches.
 */
public final class ImapResponseParser
{
	private ImapResponseParser()
	{
	}

	public static boolean matches(String input, String pattern, int options)
	{
		// Hands on to isMatchWithOptions of the af package class of the same name.
		return com.aspose.email.internal.af.ImapResponseParser.isMatchWithOptions(input, pattern, options);
	}
}
