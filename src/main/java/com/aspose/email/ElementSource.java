package com.aspose.email;

/**
 * A token of an RTF document read by an {@link RtfParser}: its kind, and either its run of
 * control words (each an id and a parameter) or its text. The token keeps the index of the control
 * word being looked at and where its text was read up to.
 */
class ElementSource
{
	/// Token kinds, as the parser gives them.
	static final int NONE = 0;
	static final int END_OF_FILE = 1;
	static final int GROUP_START = 2;
	static final int GROUP_END = 3;
	static final int BINARY = 4;
	static final int KEYWORDS = 5;
	static final int TEXT = 7;

	private int tokenKind;
	/**
	 * Starts with room for 8 control words and doubles when full; slots past count hold stale
	 * words from earlier tokens.
	 */
	private Keyword[] items = new Keyword[8];
	private int count;
	/**
	 * -1 means no control word has been looked at; moveNext advances it before it is read.
	 */
	private int index = -1;
	private final StringBuilder text = new StringBuilder();
	/**
	 * How far the TextReader has handed out text; reset puts it back to 0.
	 */
	private int textRead;
	private boolean consumed;
	private final TextReader reader = new TextReader();

	/// A control word: its id and its parameter (0 when it has none).
	static final class Keyword
	{
		short id;
		int parameter;

		short getShortValue()
		{
			return id;
		}

		int getIntValue()
		{
			return parameter;
		}
	}

	/// Makes the token an empty one of the kind.
	final void reset(int kind)
	{
		tokenKind = kind;
		count = 0;
		index = -1;
		text.setLength(0);
		textRead = 0;
		consumed = false;
	}

	final void addKeyword(short id, int parameter)
	{
		if (count == items.length)
		{
			// Doubling keeps appends cheap, e.g. 8 slots grow to 16, then 32.
			items = java.util.Arrays.copyOf(items, count * 2);
		}
		// Keyword objects survive reset and are overwritten, so one is made only the first time a
		// slot is used.
		if (items[count] == null)
		{
			items[count] = new Keyword();
		}
		items[count].id = id;
		items[count].parameter = parameter;
		count++;
	}

	final void appendText(char c)
	{
		text.append(c);
	}

	final void appendText(String value)
	{
		text.append(value);
	}

	final int getTokenKind()
	{
		return tokenKind;
	}

	/// The control words of the token; those after the count are not used.
	final Keyword[] getItems()
	{
		return items;
	}

	final int getCount()
	{
		return count;
	}

	/// The index of the control word being looked at.
	final int getIndex()
	{
		return index;
	}

	final void setConsumed(boolean value)
	{
		consumed = value;
	}

	final KeywordList getKeywords()
	{
		return new KeywordList();
	}

	/// Reads the text of the token, from where the last read stopped.
	final TextReader getTextReader()
	{
		return reader;
	}

	final TextReader getReader()
	{
		return reader;
	}

	/// The control words of the token.
	final class KeywordList
	{
		KeywordList getItems()
		{
			return this;
		}

		/// Walks the control words from the one after the current one.
		KeywordEnumerator getEnumerator()
		{
			return new KeywordEnumerator();
		}
	}

	/// Moves the token's current control word along its run.
	final class KeywordEnumerator
	{
		boolean moveNext()
		{
			// Bounded by count, not items.length, so stale slots are never reached; all
			// enumerators share this one index.
			if (index + 1 >= count)
			{
				return false;
			}
			index++;
			return true;
		}

		KeywordEnumerator getCurrent()
		{
			return this;
		}

		/// The current control word.
		ElementRef getKeyword()
		{
			return new ElementRef(ElementSource.this);
		}
	}

	/// Reads the text of the token.
	final class TextReader
	{
		int read(char[] buffer, int offset, int size)
		{
			// Clamped to what is left, never negative: e.g. 10 chars with 4 read and size 8 gives
			// 6, and a further call gives 0.
			int n = Math.max(0, Math.min(size, text.length() - textRead));
			text.getChars(textRead, textRead + n, buffer, offset);
			textRead += n;
			return n;
		}
	}
}
