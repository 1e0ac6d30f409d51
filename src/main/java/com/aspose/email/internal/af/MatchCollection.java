/*
 * Holds the matches of a pattern, or the groups of one match, in a list read by position or with
 * for-each. Every accessor reads that one list, so getCount and count agree, and get, getMatch,
 * getGroup and get_Item all return the same element.
 */
package com.aspose.email.internal.af;

import com.aspose.email.internal.regex.Match;

import java.util.Iterator;
import java.util.List;

/** The matches of a regular expression in a text, or the groups of one match. */
public class MatchCollection implements Iterable<Match>
{
	private final List<Match> items;

	public MatchCollection(List<Match> items)
	{
		// The list is kept as given, not copied, so later changes to it by its owner show through.
		this.items = items;
	}

	public int getCount()
	{
		return this.items.size();
	}

	public int count()
	{
		return this.items.size();
	}

	public Match get(int index)
	{
		return this.items.get(index);
	}

	public Match getMatch(int index)
	{
		return get(index);
	}

	public Match getGroup(int index)
	{
		return get(index);
	}

	public Match get_Item(int index)
	{
		return get(index);
	}

	@Override
	public Iterator<Match> iterator()
	{
		return this.items.iterator();
	}
}
