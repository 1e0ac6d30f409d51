package com.aspose.email.internal.af;

import com.aspose.email.internal.regex.Match;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One match of a regular expression in a text, or one group of a match, as .NET's Match and
 * Group: whether it succeeded, its value, where it stands, its groups and the next match. The
 * matches it makes are regex.Match objects, its subclass.
 */
public class ImapResponse
{
	private final boolean success;
	private final String value;
	private final int index;
	private final int length;
	private final GroupCollection groups;
	private final Pattern pattern;
	private final String input;

	protected ImapResponse(boolean success, String value, int index, int length, GroupCollection groups, Pattern pattern, String input)
	{
		this.success = success;
		this.value = value;
		this.index = index;
		this.length = length;
		this.groups = groups;
		this.pattern = pattern;
		this.input = input;
	}

	/** The match that the matcher has just found. */
	public static Match of(Matcher m, Pattern pattern, String input)
	{
		ArrayList<Match> list = new ArrayList<Match>();
		GroupCollection groups = new GroupCollection(list);
		// Slot 0 is reserved for the whole match and filled once that match exists, so group
		// numbers equal list indexes.
		list.add(null);
		for (int g = 1; g <= m.groupCount(); g++)
		{
			String v = m.group(g);
			// A group that took no part is a failed match with an empty value and index 0. No
			// group carries groups, pattern or input of its own, so its nextMatch always fails.
			list.add(v == null
				? new Match(false, "", 0, 0, null, null, null)
				: new Match(true, v, m.start(g), v.length(), null, null, null));
		}
		Match match = new Match(true, m.group(), m.start(), m.end() - m.start(), groups, pattern, input);
		// The whole match becomes its own group 0, so getGroups().get(0) returns it.
		list.set(0, match);
		return match;
	}

	/** A match that did not succeed: empty value, group 0 alone. */
	public static Match failed(Pattern pattern)
	{
		ArrayList<Match> list = new ArrayList<Match>();
		// The failed match is its own group 0 as well, and it has no input, so its nextMatch fails
		// again.
		Match match = new Match(false, "", 0, 0, new GroupCollection(list), pattern, null);
		list.add(match);
		return match;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public boolean isValid()
	{
		return success;
	}

	public boolean hasDecodedValue()
	{
		return success;
	}

	public String getValue()
	{
		return value;
	}

	public String getDecodedValue()
	{
		return value;
	}

	/** Whether the group took part in the match. */
	public boolean hasValue()
	{
		return success;
	}

	public boolean isCaptured()
	{
		return success;
	}

	public String getCapturedText()
	{
		return value;
	}

	public int getIndex()
	{
		return index;
	}

	public int getLength()
	{
		return length;
	}

	/** The position just after the match. */
	public int getEnd()
	{
		return index + length;
	}

	public GroupCollection getGroups()
	{
		return groups;
	}

	/** The next match of the same expression after this one, a failed match when there is none. */
	public Match nextMatch()
	{
		if (!success || input == null)
		{
			return failed(pattern);
		}
		// An empty match resumes one past its index, or find would return the same empty match
		// forever. Example: an empty match at 3 resumes the search at 4.
		int start = length == 0 ? index + 1 : index + length;
		// find(int) throws past the end of the input. A start equal to the length still allows an
		// empty match at the very end.
		if (start > input.length())
		{
			return failed(pattern);
		}
		// find(int) resets the matcher and searches the whole input, so a lookbehind still sees
		// the text before start.
		Matcher m = pattern.matcher(input);
		return m.find(start) ? of(m, pattern, input) : failed(pattern);
	}

	@Override
	public String toString()
	{
		return value;
	}

	/** The groups of a match by number; 0 is the whole match. */
	public static final class GroupCollection extends MatchCollection
	{
		GroupCollection(ArrayList<Match> items)
		{
			super(items);
		}

		/** The group of that number; a failed group when there is no such group. */
		@Override
		public Match get(int number)
		{
			// A number out of range gives a failed group instead of an exception.
			return number >= 0 && number < getCount() ? super.get(number) : new Match(false, "", 0, 0, null, null, null);
		}
	}
}
