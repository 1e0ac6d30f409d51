package com.aspose.email.internal.af;

import com.aspose.email.internal.regex.Match;

import java.util.ArrayList;

/** The matches of a regular expression in a text, read by position with get_Item. */
public class ParsedItemCollection extends MatchCollection
{
	ParsedItemCollection(MatchCollection matches)
	{
		// The matches are copied into a new list, so this collection shares no list with its
		// source.
		super(toList(matches));
	}

	private static ArrayList<Match> toList(MatchCollection matches)
	{
		ArrayList<Match> list = new ArrayList<Match>();
		for (Match m : matches)
		{
			list.add(m);
		}
		return list;
	}
}
