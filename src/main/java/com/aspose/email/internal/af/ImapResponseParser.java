package com.aspose.email.internal.af;

import com.aspose.email.internal.regex.Match;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A regular expression, as .NET's Regex: it finds, tests, replaces and splits. The options are
 * the flags of java.util.regex.Pattern (66 is case-insensitive, Unicode-aware); a replacement
 * string takes .NET's $1, ${name}, $& and $$.
 */
public class ImapResponseParser
{
	private final Pattern pattern;

	public ImapResponseParser(String pattern)
	{
		this(pattern, 0);
	}

	public ImapResponseParser(String pattern, int options)
	{
		// 0x1FF keeps the Pattern flags from UNIX_LINES (1) to UNICODE_CHARACTER_CLASS (256). Any
		// higher bit is dropped, as compile throws on undefined bits.
		this.pattern = Pattern.compile(pattern, options & 0x1FF);
	}

	// instance members

	public boolean isMatch(String input)
	{
		return pattern.matcher(input).find();
	}

	/** The first match, or a failed match. */
	public ImapResponse match(String input)
	{
		return match(input, 0);
	}

	/** The first match at or after startat, or a failed match. */
	public ImapResponse match(String input, int startat)
	{
		Matcher m = pattern.matcher(input);
		// A startat below 0 or past input.length() makes find throw IndexOutOfBoundsException.
		return m.find(startat) ? ImapResponse.of(m, pattern, input) : ImapResponse.failed(pattern);
	}

	public ImapResponse parse(String input, int startat)
	{
		return match(input, startat);
	}

	/** All the matches, one after the other. */
	public MatchCollection matches(String input)
	{
		ArrayList<Match> found = new ArrayList<Match>();
		// The cast holds, as match only returns what of and failed build. nextMatch moves past
		// empty matches, so the loop ends.
		for (Match m = (Match) match(input); m.isSuccess(); m = m.nextMatch())
		{
			found.add(m);
		}
		return new MatchCollection(found);
	}

	/** The first match, as the one-argument parse hands it back. */
	public ParseResult parse(String input)
	{
		return new ParseResult(match(input));
	}

	/** Replaces every match with the replacement, in which $1, ${name}, $& and $$ stand as in .NET. */
	public String replace(String input, String replacement)
	{
		// replaceAll reads Java's replacement syntax, so the replacement is rewritten before use.
		return pattern.matcher(input).replaceAll(toJavaReplacement(replacement));
	}

	/** Splits the input at the matches; the captured groups go in between, as in .NET. */
	public String[] split(String input)
	{
		ArrayList<String> parts = new ArrayList<String>();
		Matcher m = pattern.matcher(input);
		int last = 0;
		while (m.find())
		{
			// Only an empty match at position 0 is skipped, so the result does not begin with an
			// empty string. A non-empty match at 0 still gives a leading "".
			if (m.end() == 0 && m.start() == 0)
			{
				continue;
			}
			parts.add(input.substring(last, m.start()));
			for (int g = 1; g <= m.groupCount(); g++)
			{
				// A group that took no part in the match adds nothing.
				if (m.group(g) != null)
				{
					parts.add(m.group(g));
				}
			}
			last = m.end();
		}
		// The text after the last match always ends the array, even when it is empty. Example:
		// "a,b," split at "," gives "a", "b" and "".
		parts.add(input.substring(last));
		return parts.toArray(new String[0]);
	}

	/**
	 * Rewrites a .NET replacement into Matcher syntax. Backslashes become literal, $1 and ${name}
	 * pass through, $& becomes $0, and $$ or any other $ becomes a literal dollar. Example: "$$5
	 * $&" becomes "\$5 $0".
	 */
	private static String toJavaReplacement(String replacement)
	{
		StringBuilder sb = new StringBuilder(replacement.length());
		for (int i = 0; i < replacement.length(); i++)
		{
			char c = replacement.charAt(i);
			if (c == '\\')
			{
				// A backslash is an escape in Matcher syntax, so it is doubled to stay plain text.
				sb.append("\\\\");
			}
			else if (c == '$')
			{
				// 0 stands for "no next character", which leads to the literal-dollar branch.
				char next = i + 1 < replacement.length() ? replacement.charAt(i + 1) : 0;
				// $1 and ${name} mean the same in both syntaxes. The digits or the name are copied
				// by the following iterations.
				if (Character.isDigit(next) || next == '{')
				{
					sb.append('$');
				}
				else if (next == '&')
				{
					sb.append("$0");
					// The '&' is consumed here so it does not also appear as text.
					i++;
				}
				else
				{
					sb.append("\\$");
					if (next == '$')
					{
						// The second dollar of $$ is consumed, so $$ yields one literal dollar.
						i++;
					}
				}
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// static members

	public static boolean isMatch(String input, String pattern)
	{
		return new ImapResponseParser(pattern).isMatch(input);
	}

	public static boolean isMatchWithOptions(String input, String pattern, int options)
	{
		return new ImapResponseParser(pattern, options).isMatch(input);
	}

	public static boolean matches(String input, String pattern)
	{
		return isMatch(input, pattern);
	}

	public static boolean matchesPattern(String input, String pattern)
	{
		return isMatch(input, pattern);
	}

	/** Whether the pattern matches at the very start of the input. */
	public static boolean startsWith(String input, String pattern, int options)
	{
		// lookingAt anchors at the start of the input but, unlike matches, need not reach its end.
		return new ImapResponseParser(pattern, options).pattern.matcher(input).lookingAt();
	}

	public static ImapResponse match(String input, String pattern)
	{
		return new ImapResponseParser(pattern).match(input);
	}

	public static ImapResponse match(String input, String pattern, int options)
	{
		return new ImapResponseParser(pattern, options).match(input);
	}

	public static ImapResponse matchPattern(String input, String pattern)
	{
		return match(input, pattern);
	}

	public static ImapResponse parse(String input, String pattern)
	{
		return match(input, pattern);
	}

	public static ImapResponse parse(String input, String pattern, int options)
	{
		return match(input, pattern, options);
	}

	public static MatchCollection matches(String input, String pattern, int options)
	{
		return new ImapResponseParser(pattern, options).matches(input);
	}

	public static MatchCollection matchAll(String input, String pattern)
	{
		return new ImapResponseParser(pattern).matches(input);
	}

	/** All the matches, in the collection that get_Item reads. */
	public static ParsedItemCollection matchItems(String input, String pattern)
	{
		// The matches are copied into a list owned by the new collection.
		return new ParsedItemCollection(new ImapResponseParser(pattern).matches(input));
	}

	public static String replace(String input, String pattern, String replacement)
	{
		return new ImapResponseParser(pattern).replace(input, replacement);
	}

	public static String replace(String input, String pattern, String replacement, int options)
	{
		return new ImapResponseParser(pattern, options).replace(input, replacement);
	}

	public static String replaceRegex(String input, String pattern, String replacement)
	{
		return replace(input, pattern, replacement);
	}

	public static String replaceRegex(String input, String pattern, String replacement, int options)
	{
		return replace(input, pattern, replacement, options);
	}

	public static String replacePlain(String input, String pattern, String replacement)
	{
		return replace(input, pattern, replacement);
	}

	public static String[] split(String input, String pattern)
	{
		return new ImapResponseParser(pattern).split(input);
	}

	/** Splits a folder path at each occurrence of the separator, taken literally. */
	public static String[] splitPath(String path, String separator)
	{
		// Pattern.quote makes the separator literal, so a separator such as "." or "|" splits as
		// itself.
		return split(path, Pattern.quote(separator));
	}
}
