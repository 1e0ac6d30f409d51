package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Splits an RTF document into tokens: group starts and ends, runs of control words, binary data
 * and text. A control word gets the id its readers look for (see {@link #keywordId}), 0 when it
 * has none; control symbols that stand for characters, hexadecimal characters and Unicode
 * characters are text. {@link #nextToken} gives the kind of the next token, {@link #getToken} the
 * token itself.
 */
class RtfParser
{
	private final byte[] data;
	private int position;
	private final ElementSource token = new ElementSource();
	private boolean ended;
	/**
	 * Text bytes are decoded with this code page until an \ansicpg word changes it.
	 */
	private Charset charset = Charset.forName("windows-1252");
	private int unicodeSkip = 1;
	private final java.util.ArrayDeque<Integer> unicodeSkips = new java.util.ArrayDeque<Integer>();

	RtfParser(Stream input)
	{
		this(TextStreamConverter.readAll(input));
	}

	RtfParser(byte[] data)
	{
		this.data = data;
	}

	/// The token read last.
	final ElementSource getToken()
	{
		return token;
	}

	/**
	 * Reads the next token and gives its kind: 1 at the end of the document, 2 a group start,
	 * 3 a group end, 4 binary data, 5 control words, 7 text; 0 once the end was given.
	 */
	final int nextToken()
	{
		if (ended)
		{
			return ElementSource.NONE;
		}
		// The end token is given once; every call after it gives 0.
		if (position >= data.length)
		{
			ended = true;
			token.reset(ElementSource.END_OF_FILE);
			return ElementSource.END_OF_FILE;
		}

		int b = data[position] & 0xFF;
		switch (b)
		{
			case '{':
				position++;
				unicodeSkips.push(unicodeSkip);
				token.reset(ElementSource.GROUP_START);
				return ElementSource.GROUP_START;
			case '}':
				position++;
				// An unmatched closing brace leaves the skip count as it is.
				if (!unicodeSkips.isEmpty())
				{
					unicodeSkip = unicodeSkips.pop();
				}
				token.reset(ElementSource.GROUP_END);
				return ElementSource.GROUP_END;
			case '\\':
				// The order matters: text controls and \bin are tested before control words, so
				// neither is read as a keyword.
				if (isTextControl())
				{
					return readText();
				}
				if (isBinary())
				{
					return readBinary();
				}
				return readKeywords();
			default:
				return readText();
		}
	}

	// Whether the control at the position stands for text: an escaped character, a hexadecimal
	// character, a Unicode character or a special space or hyphen.
	private boolean isTextControl()
	{
		if (position + 1 >= data.length)
		{
			return false;
		}
		int c = data[position + 1] & 0xFF;
		if (c == '\\' || c == '{' || c == '}' || c == '\'' || c == '~' || c == '_' || c == '-')
		{
			return true;
		}
		return c == 'u' && position + 2 < data.length
			&& (Character.isDigit(data[position + 2]) || data[position + 2] == '-');
	}

	private boolean isBinary()
	{
		// A letter after "bin" makes it another word, so "\bin" must end there.
		return position + 4 < data.length && data[position + 1] == 'b' && data[position + 2] == 'i'
			&& data[position + 3] == 'n' && !isLetter(data[position + 4] & 0xFF);
	}

	private int readBinary()
	{
		position += 4;
		int length = readParameter()[1];
		// One space after the length ends the word and is not part of the data.
		if (position < data.length && data[position] == ' ')
		{
			position++;
		}
		// Computed in long so a large length cannot overflow; a negative length skips nothing, and
		// the skip stops at the end of the data.
		position = (int) Math.min((long) data.length, (long) position + Math.max(0, length));
		token.reset(ElementSource.BINARY);
		return ElementSource.BINARY;
	}

	private int readKeywords()
	{
		token.reset(ElementSource.KEYWORDS);
		// Consecutive control words form one token; a text control or \bin ends it so it becomes a
		// token of its own.
		while (position < data.length && data[position] == '\\' && !isTextControl() && !isBinary())
		{
			position++;
			if (position >= data.length)
			{
				break;
			}
			int c = data[position] & 0xFF;
			// A control symbol: a backslash before a line end counts as \par, \* gets id 1, and
			// any other symbol gets 0.
			if (!isLetter(c))
			{
				position++;
				if (c == '\r' || c == '\n')
				{
					token.addKeyword(keywordId("par"), 0);
				}
				else
				{
					token.addKeyword(c == '*' ? (short) 1 : (short) 0, 0);
				}
				continue;
			}
			int start = position;
			while (position < data.length && isLetter(data[position] & 0xFF))
			{
				position++;
			}
			String word = new String(data, start, position - start, java.nio.charset.StandardCharsets.US_ASCII);
			int[] parameter = readParameter();
			if (position < data.length && data[position] == ' ')
			{
				position++;
			}
			// These two words also change the state of the parser for the text that follows them.
			if ("ansicpg".equals(word) && parameter[0] != 0)
			{
				setCodePage(parameter[1]);
			}
			else if ("uc".equals(word) && parameter[0] != 0)
			{
				unicodeSkip = parameter[1];
			}
			// A word with no parameter counts as 1: "\b" gives 1 and "\b0" gives 0.
			token.addKeyword(keywordId(word), parameter[0] != 0 ? parameter[1] : 1);
			// line ends between control words are not text
			while (position < data.length && (data[position] == '\r' || data[position] == '\n'))
			{
				position++;
			}
		}
		return ElementSource.KEYWORDS;
	}

	// { whether there is a parameter (1) or not (0), the parameter }
	private int[] readParameter()
	{
		boolean negative = false;
		boolean has = false;
		long value = 0;
		if (position < data.length && data[position] == '-')
		{
			negative = true;
			position++;
		}
		while (position < data.length && data[position] >= '0' && data[position] <= '9')
		{
			has = true;
			// Clamped at Integer.MAX_VALUE, so a long digit run does not overflow; "-5" gives -5.
			value = Math.min(Integer.MAX_VALUE, value * 10 + (data[position] - '0'));
			position++;
		}
		// A lone '-' is consumed and gives {0, 0}.
		return new int[] { has ? 1 : 0, (int) (negative ? -value : value) };
	}

	private int readText()
	{
		token.reset(ElementSource.TEXT);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int skip = 0;
		while (position < data.length)
		{
			int b = data[position] & 0xFF;
			if (b == '{' || b == '}')
			{
				break;
			}
			// Line ends in RTF text are not content and do not count as skipped characters.
			if (b == '\r' || b == '\n')
			{
				position++;
				continue;
			}
			if (b != '\\')
			{
				position++;
				if (skip > 0)
				{
					skip--;
					continue;
				}
				bytes.write(b);
				continue;
			}
			if (!isTextControl())
			{
				// Any other control ends the text token; the parser reads it on the next call.
				break;
			}
			int c = data[position + 1] & 0xFF;
			position += 2;
			switch (c)
			{
				case '\'':
				{
					int high = position < data.length ? Character.digit(data[position] & 0xFF, 16) : -1;
					int low = position + 1 < data.length ? Character.digit(data[position + 1] & 0xFF, 16) : -1;
					// With a bad hex pair only the backslash and quote are consumed; the
					// characters after them are read as text.
					if (high >= 0 && low >= 0)
					{
						position += 2;
						if (skip > 0)
						{
							skip--;
						}
						else
						{
							bytes.write(high * 16 + low);
						}
					}
					break;
				}
				case 'u':
				{
					int[] parameter = readParameter();
					if (position < data.length && data[position] == ' ')
					{
						position++;
					}
					// Pending bytes are decoded first, so the text keeps its order.
					flushBytes(bytes);
					token.appendText((char) (parameter[1] < 0 ? parameter[1] + 65536 : parameter[1]));
					skip = unicodeSkip;
					break;
				}
				case '~':
					flushBytes(bytes);
					token.appendText('\u00A0');
					break;
				case '_':
					flushBytes(bytes);
					token.appendText('\u2011');
					break;
				case '-':
					// An optional hyphen is dropped.
					break;
				default:
					// An escaped backslash or brace is kept as the literal byte.
					bytes.write(c);
					break;
			}
		}
		flushBytes(bytes);
		return ElementSource.TEXT;
	}

	private void flushBytes(ByteArrayOutputStream bytes)
	{
		if (bytes.size() > 0)
		{
			// Bytes are decoded with the code page in effect when the run is flushed.
			token.appendText(new String(bytes.toByteArray(), charset));
			bytes.reset();
		}
	}

	private void setCodePage(int value)
	{
		try
		{
			// A code page that is unknown or gives no charset leaves the current one.
			Charset found = TextEncoding.toCharset(TextEncoding.getEncoding(value));
			if (found != null)
			{
				charset = found;
			}
		}
		catch (RuntimeException e)
		{
			// an unknown code page leaves the one in use
		}
	}

	private static boolean isLetter(int c)
	{
		// Only ASCII letters form control words.
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	/**
	 * The id of a control word, as the readers of the tokens look for it (the HTML-in-RTF reader):
	 * 1 is the ignorable-destination mark; 15, 24, 49, 245 and 314 destinations whose group is
	 * skipped; 174 htmltag, 176 ud (Unicode text), 209 htmlrtf, 251 mhtmltag, 267 htmlbase,
	 * 318 fonttbl; 40, 47 and 67 paragraph and line ends; 118 and 125 tabs; 152 hidden text.
	 */
	static short keywordId(String word)
	{
		// Every word not listed here gets 0.
		switch (word)
		{
			case "colortbl":
				return 15;
			case "stylesheet":
				return 24;
			case "info":
				return 49;
			case "pict":
				return 245;
			case "object":
				return 314;
			case "htmltag":
				return 174;
			case "ud":
				return 176;
			case "htmlrtf":
				return 209;
			case "mhtmltag":
				return 251;
			case "htmlbase":
				return 267;
			case "fonttbl":
				return 318;
			case "par":
				return 40;
			case "line":
				return 47;
			case "sect":
				return 67;
			case "tab":
				return 118;
			case "cell":
				return 125;
			case "v":
				return 152;
			default:
				return 0;
		}
	}
}
