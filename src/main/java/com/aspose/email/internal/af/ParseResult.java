package com.aspose.email.internal.af;

/** The result of ImapResponseParser.parse(input): the first match, or a failed one. */
public class ParseResult
{
	private final ImapResponse match;

	ParseResult(ImapResponse match)
	{
		this.match = match;
	}

	/**
	 * False when the first match failed.
	 */
	public boolean isSuccess()
	{
		return match.isSuccess();
	}
}
