package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Reads a MIME message line by line from a stream: header lines (with their folded
 * continuations), bodies up to a boundary delimiter line ("--boundary", or "--boundary--" for
 * the last part, RFC 2046 5.1.1) and the delimiters themselves. The data from the position of
 * the stream on is read at once; positions count from there.
 */
class MimeReader implements IDisposable
{
	/** The stream the message is read from. */
	protected final Stream stream;

	private byte[] buffer;
	private int length;
	private int offset;
	private int start;
	private MemoryStream partialStream;

	private boolean boundaryReached;
	private byte[] currentBoundary;
	// whether the delimiter passed last was a closing one
	private boolean closingFound;

	MimeReader(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		this.stream = stream;
		MemoryStream data = new MemoryStream();
		byte[] chunk = new byte[8192];
		int read;
		while ((read = stream.read(chunk, 0, chunk.length)) > 0)
		{
			data.write(chunk, 0, read);
		}
		this.buffer = data.toArray();
		this.length = buffer.length;
	}

	// ---- position and bytes

	final int getPosition()
	{
		return offset;
	}

	final void setPosition(int value)
	{
		offset = Math.max(0, Math.min(value, length));
	}

	final boolean isEndOfStream()
	{
		return offset >= length;
	}

	final boolean isAtEnd()
	{
		return isEndOfStream();
	}

	/** The byte at the position; 0xFF at the end. */
	protected final byte currentByte()
	{
		return offset < length ? buffer[offset] : (byte) 0xFF;
	}

	protected final byte[] getBuffer()
	{
		return buffer;
	}

	protected final int getOffset()
	{
		return offset;
	}

	protected final int getStart()
	{
		return start;
	}

	protected final void setStart(int value)
	{
		start = value;
	}

	/** The stream a token is gathered in when it is not kept in the buffer; none here. */
	protected final MemoryStream getPartialStream()
	{
		return partialStream;
	}

	protected final void setPartialStream(MemoryStream value)
	{
		partialStream = value;
	}

	/** Called when the reading of the headers of a part starts. */
	protected void resetEncoded()
	{
	}

	/** Passes the byte at the position. */
	protected void checkAscii()
	{
		if (offset < length)
		{
			offset++;
		}
	}

	/**
	 * Passes the rest of the line and its end; gives the number of bytes passed.
	 */
	protected int readLine()
	{
		int from = offset;
		int end = lineEnd(offset);
		offset = end < length ? end + 1 : length;
		return offset - from;
	}

	// the position of the line feed that ends the line starting at from, or the length
	private int lineEnd(int from)
	{
		int i = from;
		while (i < length && buffer[i] != '\n')
		{
			i++;
		}
		return i;
	}

	// the end of the text of the line starting at from, its CR LF or LF left out
	private int textEnd(int from)
	{
		int end = lineEnd(from);
		if (end > from && buffer[end - 1] == '\r')
		{
			end--;
		}
		return end;
	}

	private boolean isBlankLine(int from)
	{
		return from < length && textEnd(from) == from;
	}

	// ---- headers

	/**
	 * Reads the name of a header up to its colon, which it is left at; null when the line does
	 * not start with one.
	 */
	protected String readHeaderName()
	{
		int c = currentByte() & 0xFF;
		if (isEndOfStream() || c < 0x21 || c > 0x7E || c == ':')
		{
			return null;
		}

		setStart(getOffset());
		int nameEnd = -1;
		while (!isEndOfStream())
		{
			c = currentByte() & 0xFF;
			if (c == ':')
			{
				break;
			}
			if (c == ' ' || c == '\t')
			{
				// white space may stand before the colon only
				if (nameEnd < 0)
				{
					nameEnd = getOffset();
				}
			}
			else if (c <= 0x1F || c == 0x7F || nameEnd >= 0)
			{
				return null;
			}
			checkAscii();
		}
		if (isEndOfStream())
		{
			return null;
		}
		int end = nameEnd >= 0 ? nameEnd : getOffset();
		return TextEncoding.getHeaderEncoding().getString(buffer, getStart(), end - getStart());
	}

	/**
	 * Reads a header: its name and its value with the line ends of folded lines kept. Null at
	 * the blank line that ends the headers (which is passed), at the end, or at a line that is
	 * not a header (which is left to be read as content).
	 */
	protected final NamedPayload readHeader()
	{
		if (isEndOfStream())
		{
			return null;
		}
		if (isBlankLine(offset))
		{
			readLine();
			return null;
		}

		int lineStart = offset;
		String name = readHeaderName();
		if (name == null)
		{
			offset = lineStart;
			return null;
		}
		offset++; // the colon
		while (offset < length && (buffer[offset] == ' ' || buffer[offset] == '\t'))
		{
			offset++;
		}
		int valueStart = offset;
		int valueEnd = Math.max(valueStart, textEnd(offset));
		readLine();
		while (!isEndOfStream() && (buffer[offset] == ' ' || buffer[offset] == '\t'))
		{
			valueEnd = textEnd(offset);
			readLine();
		}

		byte[] value = new byte[valueEnd - valueStart];
		System.arraycopy(buffer, valueStart, value, 0, value.length);
		return new NamedPayload(name, value);
	}

	final NamedPayload readHeaderLine()
	{
		return readHeader();
	}

	// ---- boundaries

	final boolean isBoundaryReached()
	{
		return boundaryReached;
	}

	final void setBoundaryReached(boolean value)
	{
		boundaryReached = value;
	}

	/** Sets the boundary of the part being read. */
	final void setBoundary(byte[] value)
	{
		currentBoundary = value;
	}

	final byte[] getBoundary()
	{
		return currentBoundary;
	}

	/** Whether the delimiter passed last was a closing one. */
	final boolean closingBoundaryFound()
	{
		return closingFound;
	}

	final void setClosingBoundaryFound(boolean value)
	{
		closingFound = value;
	}

	// 0 when the line at from is no delimiter of the boundary, 1 for a delimiter, 2 for the closing one
	private int delimiterKind(int from, byte[] boundary)
	{
		if (boundary == null || from + 2 + boundary.length > length || buffer[from] != '-' || buffer[from + 1] != '-')
		{
			return 0;
		}
		for (int i = 0; i < boundary.length; i++)
		{
			if (buffer[from + 2 + i] != boundary[i])
			{
				return 0;
			}
		}
		int i = from + 2 + boundary.length;
		int end = textEnd(from);
		int kind = 1;
		if (i + 1 < end && buffer[i] == '-' && buffer[i + 1] == '-')
		{
			kind = 2;
			i += 2;
		}
		while (i < end)
		{
			if (buffer[i] != ' ' && buffer[i] != '\t')
			{
				return 0;
			}
			i++;
		}
		return kind;
	}

	// passes the delimiter line at the position and notes whether it closes
	private void passDelimiter(int kind, byte[] boundary)
	{
		readLine();
		closingFound = kind == 2;
		boundaryReached = kind == 2;
	}

	/**
	 * At a delimiter of the boundary (after blank lines), passes it; the boundary counts as
	 * reached when the delimiter is the closing one. Elsewhere nothing is passed.
	 */
	final void checkBoundary(byte[] boundary)
	{
		int save = offset;
		while (isBlankLine(offset))
		{
			readLine();
		}
		int kind = delimiterKind(offset, boundary);
		if (kind == 0)
		{
			offset = save;
			return;
		}
		passDelimiter(kind, boundary);
	}

	/**
	 * After the closing delimiter of a multipart: passes a further delimiter of the boundary that
	 * follows (after blank lines) and tells whether there was one.
	 */
	final boolean skipBoundary(byte[] boundary)
	{
		int save = offset;
		while (isBlankLine(offset))
		{
			readLine();
		}
		if (delimiterKind(offset, boundary) == 1)
		{
			passDelimiter(1, boundary);
			return true;
		}
		offset = save;
		return false;
	}

	/**
	 * The boundary of the first delimiter-like line ("--" and text) from the position on, or
	 * null; nothing is passed.
	 */
	final byte[] detectBoundary()
	{
		int i = offset;
		while (i < length)
		{
			int end = textEnd(i);
			if (end - i > 2 && buffer[i] == '-' && buffer[i + 1] == '-')
			{
				int last = end;
				while (last > i + 2 && (buffer[last - 1] == ' ' || buffer[last - 1] == '\t'))
				{
					last--;
				}
				byte[] boundary = new byte[last - i - 2];
				System.arraycopy(buffer, i + 2, boundary, 0, boundary.length);
				return boundary;
			}
			int next = lineEnd(i);
			i = next < length ? next + 1 : length;
		}
		return null;
	}

	/**
	 * Reads the content up to the next delimiter of the boundary, which is passed; the line end
	 * before the delimiter belongs to it. Without a boundary the rest is read. The boundary
	 * counts as reached when the delimiter is the closing one.
	 */
	final Stream readBody(byte[] boundary)
	{
		int bodyStart = offset;
		int bodyEnd = length;
		int kind = 0;
		if (boundary != null)
		{
			while (!isEndOfStream())
			{
				kind = delimiterKind(offset, boundary);
				if (kind != 0)
				{
					bodyEnd = offset;
					if (bodyEnd > bodyStart && buffer[bodyEnd - 1] == '\n')
					{
						bodyEnd--;
						if (bodyEnd > bodyStart && buffer[bodyEnd - 1] == '\r')
						{
							bodyEnd--;
						}
					}
					break;
				}
				readLine();
			}
		}
		else
		{
			offset = length;
		}

		MemoryStream body = new MemoryStream();
		body.write(buffer, bodyStart, bodyEnd - bodyStart);
		body.setPosition(0);

		if (kind != 0)
		{
			passDelimiter(kind, boundary);
		}
		else
		{
			offset = length;
			boundaryReached = false;
		}
		return body;
	}

	/**
	 * Passes everything up to and including the next delimiter of the boundary.
	 */
	final void readToBoundary(byte[] boundary)
	{
		while (!isEndOfStream())
		{
			int kind = delimiterKind(offset, boundary);
			if (kind != 0)
			{
				passDelimiter(kind, boundary);
				return;
			}
			readLine();
		}
	}

	/**
	 * Passes everything up to and including the next delimiter of the boundary; fails when there
	 * is none.
	 */
	protected final void skipToBoundary(byte[] boundary)
	{
		while (!isEndOfStream())
		{
			int kind = delimiterKind(offset, boundary);
			if (kind != 0)
			{
				passDelimiter(kind, boundary);
				return;
			}
			readLine();
		}
		throw new FormatException("The boundary delimiter line was not found.");
	}

	@Override
	public void dispose()
	{
		buffer = new byte[0];
		length = 0;
		offset = 0;
	}
}
