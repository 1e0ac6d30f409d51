package com.aspose.email.internal.io;

import com.aspose.email.system.IDisposable;

/** Reads a string line by line, as .NET's StringReader.ReadLine: a line ends at CR, LF or CRLF. */
public class LineReader implements IDisposable
{
	private String text;
	private int position;

	public LineReader(String text)
	{
		if (text == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("s");
		}
		this.text = text;
	}

	/** The next line without its line end; null when the text is used up. */
	public String readLine()
	{
		// After dispose, text is null, which reads as the end rather than throwing.
		if (text == null || position >= text.length())
		{
			return null;
		}
		int start = position;
		while (position < text.length())
		{
			char c = text.charAt(position);
			if (c == '\r' || c == '\n')
			{
				String line = text.substring(start, position);
				position++;
				// CRLF is one line end, and a lone CR or LF also ends a line: "a\r\rb" gives "a",
				// "", "b".
				if (c == '\r' && position < text.length() && text.charAt(position) == '\n')
				{
					position++;
				}
				return line;
			}
			position++;
		}
		// The last line needs no line end. Text ending in one gives no empty last line.
		return text.substring(start);
	}

	public void close()
	{
		dispose();
	}

	@Override
	public void dispose()
	{
		text = null;
	}
}
