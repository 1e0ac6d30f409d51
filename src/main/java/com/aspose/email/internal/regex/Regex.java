package com.aspose.email.internal.regex;

import com.aspose.email.internal.af.MatchCollection;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A regular expression, as System.Text.RegularExpressions.Regex. Options are the .NET RegexOptions values
 * (1 IgnoreCase, 2 Multiline, 16 Singleline, 32 IgnorePatternWhitespace); the others change no result here.
 */
public class Regex
{
	private final Pattern pattern;

	public Regex(String pattern)
	{
		this(pattern, 0);
	}

	public Regex(String pattern, int options)
	{
		int flags = 0;
		if ((options & 1) != 0)
		{
			flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
		}
		if ((options & 2) != 0)
		{
			flags |= Pattern.MULTILINE;
		}
		if ((options & 16) != 0)
		{
			flags |= Pattern.DOTALL;
		}
		if ((options & 32) != 0)
		{
			flags |= Pattern.COMMENTS;
		}
		this.pattern = Pattern.compile(pattern, flags);
	}

	public boolean isMatch(String input)
	{
		return this.pattern.matcher(input).find();
	}

	/** The first match, or a failed match when there is none. */
	public Match match(String input)
	{
		Matcher m = this.pattern.matcher(input);
		return m.find() ? Match.of(m) : Match.failed();
	}

	public MatchCollection matches(String input)
	{
		Matcher m = this.pattern.matcher(input);
		ArrayList<Match> found = new ArrayList<Match>();
		while (m.find())
		{
			found.add(Match.of(m));
		}
		return new MatchCollection(found);
	}

	/** Replaces every match; the replacement uses the .NET substitutions ($1, ${name}, $$, $0). */
	public String replace(String input, String replacement)
	{
		return this.pattern.matcher(input).replaceAll(javaReplacement(replacement));
	}

	/** The pieces between the matches; captured groups are put between them, as .NET does. */
	public String[] split(String input)
	{
		ArrayList<String> parts = new ArrayList<String>();
		Matcher m = this.pattern.matcher(input);
		int last = 0;
		while (m.find())
		{
			parts.add(input.substring(last, m.start()));
			for (int g = 1; g <= m.groupCount(); g++)
			{
				if (m.group(g) != null)
				{
					parts.add(m.group(g));
				}
			}
			last = m.end();
		}
		parts.add(input.substring(last));
		return parts.toArray(new String[0]);
	}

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

	private static String javaReplacement(String replacement)
	{
		StringBuilder sb = new StringBuilder(replacement.length() + 8);
		for (int i = 0; i < replacement.length(); i++)
		{
			char c = replacement.charAt(i);
			if (c == '\\')
			{
				sb.append("\\\\");
			}
			else if (c == '$' && i + 1 < replacement.length())
			{
				char next = replacement.charAt(i + 1);
				if (next == '$')
				{
					sb.append("\\$");
					i++;
				}
				else if (next == '&')
				{
					sb.append("$0");
					i++;
				}
				else if (Character.isDigit(next) || next == '{')
				{
					sb.append('$');
				}
				else
				{
					sb.append("\\$");
				}
			}
			else if (c == '$')
			{
				sb.append("\\$");
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
