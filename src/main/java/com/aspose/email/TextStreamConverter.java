package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 Converts an RTF document to plain text: the text of the document without its control words,
 groups and destinations that hold no text (font and color tables, pictures, ...). Paragraph and
 line marks become line breaks. The text is written in the converter's encoding (UTF-8 unless set).
*/
class TextStreamConverter
{
	private TextEncoding encoding = TextEncoding.getUtf8();

	final TextEncoding getEncoding()
	{
		return encoding;
	}

	final void setEncoding(TextEncoding value)
	{
		encoding = value;
	}

	/** Reads the RTF document from input and writes its text to output. */
	final void convert(Stream input, Stream output)
	{
		// Plain-text mode: htmltag groups are skipped and the text is returned as read, not
		// wrapped in HTML.
		RtfReader reader = new RtfReader(readAll(input), false);
		byte[] bytes = encoding.getBytes(reader.read());
		output.write(bytes, 0, bytes.length);
	}

	static byte[] readAll(Stream input)
	{
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int read;
		while ((read = input.read(buffer, 0, buffer.length)) > 0)
		{
			result.write(buffer, 0, read);
		}
		return result.toByteArray();
	}

	/**
	 Reads the text of an RTF document. In HTML mode, a document that encapsulates HTML (fromhtml)
	 gives back the HTML: the text outside the htmlrtf parts and the contents of the htmltag groups
	 (MS-OXRTFEX); the text of another document is given as HTML text (escaped, lines broken).
	*/
	static final class RtfReader
	{
		private final byte[] data;
		private final boolean html;
		private int position;

		private final StringBuilder text = new StringBuilder();
		private final ByteArrayOutputStream pendingBytes = new ByteArrayOutputStream();
		private Charset charset = Charset.forName("windows-1252");
		private int codePage = 1252;
		private boolean fromHtml;

		// the state of the current group
		private boolean skip;
		// inside \htmlrtf: the RTF rendition of encapsulated HTML
		private boolean suppressed;
		private boolean htmlTag;
		private int unicodeSkip = 1;

		private final java.util.ArrayDeque<boolean[]> flags = new java.util.ArrayDeque<boolean[]>();
		private final java.util.ArrayDeque<Integer> skips = new java.util.ArrayDeque<Integer>();

		// the number of characters still to skip after a \\u
		private int skipCount;
		// set after '{' + '\*': the group is skipped unless its destination is known
		private boolean ignorableDestination;
		private boolean groupStart;

		RtfReader(byte[] data, boolean html)
		{
			this.data = data;
			this.html = html;
		}

		int getCodePage()
		{
			return codePage;
		}

		String read()
		{
			while (position < data.length)
			{
				int b = data[position++] & 0xFF;
				switch (b)
				{
					case '{':
						// Pending bytes are decoded here, so a multi-byte sequence never runs
						// across a group boundary.
						flushBytes();
						// The outer group's state is restored at the matching '}'; unicodeSkip is
						// kept on its own stack.
						flags.push(new boolean[] { skip, suppressed, htmlTag });
						skips.push(unicodeSkip);
						groupStart = true;
						ignorableDestination = false;
						continue;
					case '}':
						flushBytes();
						if (!flags.isEmpty())
						{
							boolean[] state = flags.pop();
							skip = state[0];
							suppressed = state[1];
							htmlTag = state[2];
							unicodeSkip = skips.pop();
						}
						groupStart = false;
						ignorableDestination = false;
						continue;
					case '\\':
						readControl();
						continue;
					// Raw line breaks are RTF layout, not text; only \par, \line or an escaped
					// line break gives one.
					case '\r':
					case '\n':
						continue;
					default:
						groupStart = false;
						flushBytes();
						if (skipCount > 0)
						{
							skipCount--;
							continue;
						}
						appendByte(b);
				}
			}
			flushBytes();
			return finish();
		}

		private void readControl()
		{
			if (position >= data.length)
			{
				return;
			}
			int c = data[position] & 0xFF;
			if (!isLetter(c))
			{
				position++;
				readSymbol(c);
				return;
			}

			int start = position;
			while (position < data.length && isLetter(data[position] & 0xFF))
			{
				position++;
			}
			String word = new String(data, start, position - start, StandardCharsets.US_ASCII);

			boolean hasParameter = false;
			int parameter = 0;
			boolean negative = false;
			if (position < data.length && data[position] == '-')
			{
				negative = true;
				position++;
			}
			while (position < data.length && data[position] >= '0' && data[position] <= '9')
			{
				hasParameter = true;
				parameter = parameter * 10 + (data[position] - '0');
				position++;
			}
			if (negative)
			{
				parameter = -parameter;
			}
			// One space ends the control word and belongs to it, not to the text.
			if (position < data.length && data[position] == ' ')
			{
				position++;
			}

			readWord(word, hasParameter, parameter);
		}

		private void readSymbol(int c)
		{
			switch (c)
			{
				case '\'':
				{
					if (position + 2 <= data.length)
					{
						int high = Character.digit(data[position] & 0xFF, 16);
						int low = Character.digit(data[position + 1] & 0xFF, 16);
						// For example, \'e9 gives 14 * 16 + 9 = 233, which is decoded later in the
						// charset in use.
						int value = high * 16 + low;
						position += 2;
						if (high < 0 || low < 0)
						{
							// not two hexadecimal digits: nothing is written
							return;
						}
						if (skipCount > 0)
						{
							skipCount--;
							return;
						}
						if (isWritten())
						{
							// Not flushed here, so consecutive \'xx bytes decode together as one
							// multi-byte character.
							pendingBytes.write(value);
						}
					}
					return;
				}
				case '*':
					ignorableDestination = true;
					return;
				case '~':
					appendChar('\u00A0');
					return;
				case '_':
					// A non-breaking hyphen is written as a plain hyphen; an optional hyphen ('-')
					// writes nothing.
					appendChar('-');
					return;
				case '-':
					return;
				case '\r':
				case '\n':
					appendLineBreak();
					return;
				default:
					// \{ \} \\ and other escaped characters
					appendChar((char) c);
			}
		}

		private void readWord(String word, boolean hasParameter, int parameter)
		{
			// Only the first control word of a group can name its destination.
			boolean atGroupStart = groupStart;
			groupStart = false;

			if ("fromhtml".equals(word))
			{
				// This holds for the whole document and is not restored at '}'.
				fromHtml = true;
				return;
			}
			if ("ansicpg".equals(word) && hasParameter)
			{
				setCodePage(parameter);
				return;
			}
			if ("htmlrtf".equals(word))
			{
				// \htmlrtf or a nonzero parameter turns suppression on, and \htmlrtf0 turns it
				// off; the flag ends with its group.
				suppressed = !hasParameter || parameter != 0;
				return;
			}
			// Checked before the ignorable-destination rule, so {\*\htmltag ...} is not skipped as
			// unknown.
			if ("htmltag".equals(word) || "mhtmltag".equals(word))
			{
				flushBytes();
				// the tag groups hold the encapsulated HTML; other ignorable groups are skipped
				htmlTag = "htmltag".equals(word);
				// In plain-text mode both tag groups are skipped; mhtmltag groups are skipped in
				// either mode.
				skip = !(html && htmlTag);
				ignorableDestination = false;
				return;
			}
			// An unknown destination marked by \* is skipped with its whole group.
			if (atGroupStart && ignorableDestination)
			{
				skip = true;
				ignorableDestination = false;
				return;
			}
			if (isSkippedDestination(word))
			{
				skip = true;
				return;
			}
			if ("uc".equals(word) && hasParameter)
			{
				unicodeSkip = parameter;
				return;
			}
			if ("u".equals(word) && hasParameter)
			{
				flushBytes();
				appendChar((char) (parameter < 0 ? parameter + 65536 : parameter));
				// Set after appending, so the count covers only this character's fallback.
				skipCount = unicodeSkip;
				return;
			}
			if ("par".equals(word) || "line".equals(word))
			{
				appendLineBreak();
				return;
			}
			if ("tab".equals(word))
			{
				appendChar('\t');
				return;
			}
			String special = specialCharacter(word);
			if (special != null)
			{
				// appendText neither flushes nor counts skipped characters, so pending bytes are
				// decoded first here.
				flushBytes();
				appendText(special);
			}
		}

		private static boolean isSkippedDestination(String word)
		{
			switch (word)
			{
				case "fonttbl":
				case "colortbl":
				case "stylesheet":
				case "info":
				case "pict":
				case "object":
				case "header":
				case "headerl":
				case "headerr":
				case "headerf":
				case "footer":
				case "footerl":
				case "footerr":
				case "footerf":
				case "listtable":
				case "listoverridetable":
				case "rsidtbl":
				case "generator":
				case "xmlnstbl":
				case "themedata":
				case "colorschememapping":
				case "latentstyles":
				case "datastore":
				case "fldinst":
				case "pntext":
				case "pntxta":
				case "pntxtb":
					return true;
				default:
					return false;
			}
		}

		private static String specialCharacter(String word)
		{
			switch (word)
			{
				case "emdash":
					return "\u2014";
				case "endash":
					return "\u2013";
				case "lquote":
					return "\u2018";
				case "rquote":
					return "\u2019";
				case "ldblquote":
					return "\u201C";
				case "rdblquote":
					return "\u201D";
				case "bullet":
					return "\u2022";
				default:
					return null;
			}
		}

		private void setCodePage(int value)
		{
			try
			{
				Charset found = TextEncoding.toCharset(TextEncoding.getEncoding(value));
				if (found != null)
				{
					charset = found;
					codePage = value;
				}
			}
			catch (RuntimeException e)
			{
				// an unknown code page leaves the one in use
			}
		}

		private static boolean isLetter(int c)
		{
			return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
		}

		// Whether text of the current group goes to the output.
		private boolean isWritten()
		{
			if (skip)
			{
				return false;
			}
			if (html && fromHtml)
			{
				// In HTML mode on an encapsulating document, tag groups always count, and other
				// text counts only outside \htmlrtf.
				return htmlTag || !suppressed;
			}
			// the text of the document: the htmlrtf parts are its RTF rendition
			return true;
		}

		private void appendByte(int b)
		{
			if (isWritten())
			{
				// Kept undecoded until the next flush, so a character of several bytes stays
				// whole.
				pendingBytes.write(b);
			}
		}

		private void appendChar(char c)
		{
			flushBytes();
			if (skipCount > 0)
			{
				skipCount--;
				return;
			}
			if (isWritten())
			{
				text.append(c);
			}
		}

		private void appendText(String value)
		{
			if (isWritten())
			{
				text.append(value);
			}
		}

		private void appendLineBreak()
		{
			flushBytes();
			if (isWritten())
			{
				text.append("\r\n");
			}
		}

		private void flushBytes()
		{
			if (pendingBytes.size() > 0)
			{
				text.append(new String(pendingBytes.toByteArray(), charset));
				pendingBytes.reset();
			}
		}

		private String finish()
		{
			if (!html || fromHtml)
			{
				return text.toString();
			}

			// plain text as HTML
			StringBuilder result = new StringBuilder(text.length() + 64);
			result.append("<html><body>");
			for (int i = 0; i < text.length(); i++)
			{
				char c = text.charAt(i);
				switch (c)
				{
					case '&':
						result.append("&amp;");
						break;
					case '<':
						result.append("&lt;");
						break;
					case '>':
						result.append("&gt;");
						break;
					// CR is dropped and LF becomes "<br>" plus CRLF: "a<b\r\nc" gives
					// "a&lt;b<br>\r\nc" inside the body.
					case '\r':
						break;
					case '\n':
						result.append("<br>\r\n");
						break;
					default:
						result.append(c);
				}
			}
			result.append("</body></html>");
			return result.toString();
		}
	}
}
