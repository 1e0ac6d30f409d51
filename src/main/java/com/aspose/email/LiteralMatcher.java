package com.aspose.email;
import com.aspose.email.internal.core.CharHelper;

/** 
 Matches a string literal, ignoring white space.
*/
class LiteralMatcher implements CharacterMatcher
{
	/** 
	 The literal to match.
	*/
	private String literal;
	/** 
	 The current position in the literal.
	*/
	private int position;
	/** 
	 Initializes the matcher for the specified literal.
	*/
	public final void start(String literal)
	{
		this.literal = literal;
		position = 0;
	}

	/** 
	 Marks the matcher as failed.
	*/
	public final void abort()
	{
		position = -1;
	}

	/** 
	 Feeds a character to the matcher.
	 
	 @param codePoint The character to add.
	*/
	@Override
	public final void feedCodePoint(int codePoint)
	{
		char ch;
		if (!isMatching())
			return;
		if (Character.charCount(codePoint) != 1) {
			position = -1;
			return;
		}
		else {
			ch = (char)codePoint;
		}
		// skip over leading white space.
		if (position == 0)
		{
			if (CharHelper.isWhiteSpace(ch))
				return;
		}
		// if at the end, verify that there is no more white space.
		else if (position == literal.length())
		{
			if (!CharHelper.isWhiteSpace(ch))
				position = -1;
			return;
		}

		// the next character must match the literal.
		if (ch != literal.charAt(position))
		{
			position = -1;
			return;
		}

		position++;
	}

	/** 
	 Feeds a sequence of characters to the matcher.
	 
	 @param buffer The buffer containing the characters to add.
	 @param pos The position of the first character to add.
	 @param count The number of characters to add. The length of the buffer must be at least pos + count.
	*/
	@Override
	public final void feedChars(char[] buffer, int pos, int count)
	{
		if (isMatching())
		{
			int top = pos + count;
			while (pos < top)
			{
				// skip over leading white space.
				if (position == 0)
				{
					if (CharHelper.isWhiteSpace(buffer[pos]))
					{
						pos++;
						continue;
					}
				}
				// if at the end, verify that there is no more white space.
				else if (position == literal.length())
				{
					if (!CharHelper.isWhiteSpace(buffer[pos]))
					{
						position = -1;
						return;
					}
					pos++;
					continue;
				}

				// the next character must match the literal.
				if (buffer[pos] != literal.charAt(position))
				{
					position = -1;
					return;
				}

				pos++;
				position++;
			}
		}
	}

	/** 
	 Gets a value indicating whether or not the input so far matches the specified literal.
	*/
	public final boolean isMatching()
	{
		return position >= 0;
	}

	/** 
	 Gets a value indicating whether or not the input has failed to match the specified literal.
	*/
	@Override
	public final boolean hasFailed()
	{
		return position < 0;
	}

	/** 
	 Gets a value indicating whether or not the input matched the specified literal.
	*/
	public final boolean isComplete()
	{
		return position == literal.length();
	}
}
