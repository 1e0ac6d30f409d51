package com.aspose.email.internal.regex;

import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.af.MatchCollection;

/**
 * A regular expression, as System.Text.RegularExpressions.Regex, under the name these callers use: it is the
 * af package's ImapResponseParser, whose options are the flags of java.util.regex.Pattern (66 is case-insensitive).
 */
public class Regex
{
	private final ImapResponseParser parser;

	public Regex(String pattern)
	{
		// No options: matching is case-sensitive.
		this(pattern, 0);
	}

	public Regex(String pattern, int options)
	{
		// The options are handed to the parser unchanged, as Pattern flags.
		this.parser = new ImapResponseParser(pattern, options);
	}

	public boolean isMatch(String input)
	{
		return parser.isMatch(input);
	}

	/** The first match, or a failed match when there is none. */
	public Match match(String input)
	{
		// This holds only while the parser hands back this package's Match; any other MatchGroup
		// fails the cast.
		return (Match) parser.match(input);
	}

	public MatchCollection matches(String input)
	{
		return parser.matches(input);
	}

	public String replace(String input, String replacement)
	{
		return parser.replace(input, replacement);
	}

	public String[] split(String input)
	{
		return parser.split(input);
	}

	/**
	 * The static forms compile the pattern on every call; keep a Regex instance to reuse one.
	 */
	public static boolean isMatch(String input, String pattern)
	{
		return new Regex(pattern).isMatch(input);
	}

	public static boolean isMatch(String input, String pattern, int options)
	{
		return new Regex(pattern, options).isMatch(input);
	}

	public static MatchCollection matches(String input, String pattern)
	{
		return new Regex(pattern).matches(input);
	}

	public static MatchCollection matches(String input, String pattern, int options)
	{
		return new Regex(pattern, options).matches(input);
	}

	public static String replace(String input, String pattern, String replacement)
	{
		return new Regex(pattern).replace(input, replacement);
	}

	public static String[] split(String input, String pattern)
	{
		return new Regex(pattern).split(input);
	}
}
