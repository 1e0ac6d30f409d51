package com.aspose.email.internal.regex;

import com.aspose.email.internal.af.MatchCollection;

import java.util.ArrayList;
import java.util.regex.Matcher;

/** One match of a regular expression, or one of its groups (group 0 is the whole match). */
public class Match
{
	private final String value;
	private final boolean success;
	private final MatchCollection groups;

	private Match(String value, boolean success, MatchCollection groups)
	{
		this.value = value;
		this.success = success;
		this.groups = groups;
	}

	public static Match of(Matcher m)
	{
		ArrayList<Match> groups = new ArrayList<Match>();
		MatchCollection collection = new MatchCollection(groups);
		for (int g = 0; g <= m.groupCount(); g++)
		{
			String v = m.group(g);
			groups.add(new Match(v == null ? "" : v, v != null, collection));
		}
		Match match = new Match(m.group(), true, collection);
		groups.set(0, match);
		return match;
	}

	static Match failed()
	{
		ArrayList<Match> groups = new ArrayList<Match>();
		MatchCollection collection = new MatchCollection(groups);
		Match match = new Match("", false, collection);
		groups.add(match);
		return match;
	}

	public String getValue()
	{
		return this.value;
	}

	public boolean success()
	{
		return this.success;
	}

	public MatchCollection getGroups()
	{
		return this.groups;
	}

	@Override
	public String toString()
	{
		return this.value;
	}
}
