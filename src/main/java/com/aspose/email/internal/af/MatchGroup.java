package com.aspose.email.internal.af;

import java.util.regex.Pattern;

/** One group of a match, as .NET's Group: a match is the group 0 of itself. */
public class MatchGroup extends ImapResponse
{
	/**
	 * Everything passes straight to ImapResponse; a group adds no state of its own.
	 */
	protected MatchGroup(boolean success, String value, int index, int length, GroupCollection groups, Pattern pattern, String input)
	{
		super(success, value, index, length, groups, pattern, input);
	}
}
