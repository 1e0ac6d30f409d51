package com.aspose.email.internal.regex;

import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.MatchGroup;

/**
 * One match of a regular expression, or one of its groups (group 0 is the whole match). It is the
 * match that af.ImapResponse describes, so that a MatchCollection serves callers of either name.
 */
public class Match extends MatchGroup
{
	public Match(boolean success, String value, int index, int length, ImapResponse.GroupCollection groups, java.util.regex.Pattern pattern, String input)
	{
		super(success, value, index, length, groups, pattern, input);
	}

	public boolean success()
	{
		// False for the failed match that Regex.match returns when nothing matches.
		return isSuccess();
	}
}
