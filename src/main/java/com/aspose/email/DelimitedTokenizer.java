/*
 * Splits a string into tokens separated by any of a set of delimiter characters, walking one
 * position through the character array. nextToken skips leading delimiters and gathers characters
 * up to the next delimiter or the end. With returnDelimiters set, a delimiter at the current
 * position comes back as its own one-character token. hasMoreTokens runs nextToken and then
 * restores the position.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;

class DelimitedTokenizer
{
	public DelimitedTokenizer(String text)
	{
		ArgumentChecks.checkNotNull(text, ResourceStringDecoder.decode(new byte[] {}));
		this.text = StringHelper.toCharArray(text);
	}

	public DelimitedTokenizer(String text, String delimiters)
	{
		this(text);
		ArgumentChecks.checkNotNull(delimiters, ResourceStringDecoder.decode(new byte[] {}));
		this.delimiters = StringHelper.toCharArray(delimiters);
	}

	public DelimitedTokenizer(String text, String delimiters, boolean returnDelimiters)
	{
		this(text, delimiters);
		this.returnDelimiters = returnDelimiters;
	}

	public final String nextToken()
	{

		if( position == text.length )
		{
			return null;
		}

		// Example: with text "a,b", delimiter "," and returnDelimiters set, the tokens are "a",
		// ",", "b" and then null; without returnDelimiters they are "a", "b" and then null.
		if( Array.indexOf(Array.boxing(delimiters), text[(int)position]) != -1 && returnDelimiters )
		{
			return StringHelper.concat(new Object[] {"", text[(int)position++]});
		}


		return readToken(delimiters);
	}

	private String readToken(char[] chars)
	{
		TextBuilder builder = new TextBuilder();
		long startPosition = position;

		while( Array.indexOf(Array.boxing(chars), text[(int)position]) != -1 )
		{
			// If only delimiters remain, the position is rewound to where this call started and
			// null is returned, so a later call sees the same state.
			if( ((++position)) == text.length )
			{
				position = startPosition;
				return null;
			}
		}

		while( Array.indexOf(Array.boxing(chars), text[(int)position]) == -1 )
		{
			builder.append(text[(int)position]);
			if( ((++position)) == text.length )
			{
				break;
			}
		}

		return builder.toString();
	}

	public final boolean hasMoreTokens()
	{
		long startPosition = position;
		try
		{
			return (nextToken() != null);
		}
		finally
		{
			position = startPosition;
		}
	}
	private long position;
	private char[] delimiters = StringHelper.toCharArray(ResourceStringDecoder.decode(new byte[] {}));
	private boolean returnDelimiters;
	private final char[] text;
}
