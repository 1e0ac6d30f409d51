package com.aspose.email.internal.parsing;

import com.aspose.email.internal.af.MatchCollection;

/**
 * The regular expression of the HTML to text converter: here parse(input) gives all the matches,
 * where the af package's parse gives the first one only.
 */
public final class ImapResponseParser
{
	private final com.aspose.email.internal.af.ImapResponseParser parser;

	public ImapResponseParser(String pattern, int options)
	{
		// The pattern and options go to the af parser unchanged.
		this.parser = new com.aspose.email.internal.af.ImapResponseParser(pattern, options);
	}

	public MatchCollection parse(String input)
	{
		// Calls matches, not parse, of the af parser, so every match comes back.
		return parser.matches(input);
	}

	public static boolean isMatch(String input, String pattern)
	{
		// Passed straight to the af class; no parser is kept for the pattern.
		return com.aspose.email.internal.af.ImapResponseParser.isMatch(input, pattern);
	}
}
