/*
 * Adapts the library's Stream for reading text: a private InputStream wrapper feeds a
 * BufferedReader that is built on the first read. At that point up to four leading bytes are
 * checked for a UTF-8, UTF-16 or UTF-32 byte order mark, which replaces the chosen encoding and is
 * skipped when found. Every reading method goes through that lazily built reader and turns java.io
 * failures into the library's IOException.
 */
package com.aspose.email.system.io;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * Reads text from a stream: UTF-8 unless an encoding is given, and by the byte order mark when
 * the stream starts with one.
 */
public class StreamReader implements IDisposable
{
	private final Stream stream;
	private BufferedReader reader;
	/**
	 * Starts as the given encoding or UTF-8 and may be replaced by the one a byte order mark names
	 * when the reader is first built.
	 */
	private Charset encoding;

	public StreamReader(Stream stream)
	{
		this(stream, (Charset) null);
	}

	public StreamReader(Stream stream, ICharsetProvider encoding)
	{
		// Java needs the delegating call first, so a null provider is passed on as null and
		// refused just after.
		this(stream, encoding == null ? null : encoding.getCharset());
		if (encoding == null)
			throw new ArgumentNullException("encoding");
	}

	private StreamReader(Stream stream, Charset encoding)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		this.stream = stream;
		this.encoding = encoding == null ? StandardCharsets.UTF_8 : encoding;
	}

	/**
	 * Builds the reader once and hands back the same one on later calls, so the byte order mark is
	 * looked for only at the first read.
	 */
	private BufferedReader reader()
	{
		if (reader != null)
			return reader;
		if (stream == null)
			throw new ObjectDisposedException(null, "Cannot read from a closed TextReader.");
		try
		{
			// The pushback buffer holds four bytes, the most the sniffed head can hand back.
			PushbackInputStream input = new PushbackInputStream(new StreamInput(stream), 4);
			byte[] head = new byte[4];
			int n = 0;
			int r;
			// Stops at four bytes or when the stream ends; a shorter stream leaves n below 4, and
			// the length checks below then rule out the longer marks.
			while (n < 4 && (r = input.read(head, n, 4 - n)) > 0)
				n += r;
			int skip = 0;
			// UTF-32LE is tested before UTF-16LE because FF FE is a prefix of FF FE 00 00; for
			// example FF FE 41 00 fails the UTF-32LE test on its third byte, becomes UTF-16LE with
			// skip 2, and 41 00 is pushed back.
			if (n >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF)
			{
				encoding = StandardCharsets.UTF_8;
				skip = 3;
			}
			else if (n >= 4 && head[0] == 0 && head[1] == 0 && (head[2] & 0xFF) == 0xFE && (head[3] & 0xFF) == 0xFF)
			{
				encoding = Charset.forName("UTF-32BE");
				skip = 4;
			}
			else if (n >= 4 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE && head[2] == 0 && head[3] == 0)
			{
				encoding = Charset.forName("UTF-32LE");
				skip = 4;
			}
			else if (n >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF)
			{
				encoding = StandardCharsets.UTF_16BE;
				skip = 2;
			}
			else if (n >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE)
			{
				encoding = StandardCharsets.UTF_16LE;
				skip = 2;
			}
			// Bytes after the mark, or all of them when there is none, are pushed back so the
			// decoder still sees them.
			if (n > skip)
				input.unread(head, skip, n - skip);
			reader = new BufferedReader(new InputStreamReader(input, encoding));
			return reader;
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public Stream getBaseStream()
	{
		return stream;
	}

	/** The next character, or -1 at the end. */
	public int read()
	{
		try
		{
			return reader().read();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	/** Reads up to count characters; 0 at the end. */
	public int read(char[] buffer, int index, int count)
	{
		try
		{
			int n = reader().read(buffer, index, count);
			// A closed-out java.io result of -1 becomes 0, so callers loop while the count is
			// positive; a request for 0 characters also gives 0.
			return n < 0 ? 0 : n;
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	/** The next character without taking it, or -1 at the end. */
	public int peek()
	{
		try
		{
			BufferedReader r = reader();
			// The mark holds one character, enough to step back over the single read that follows.
			r.mark(1);
			int c = r.read();
			r.reset();
			return c;
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public boolean getEndOfStream()
	{
		return peek() < 0;
	}

	/** The next line without its end (\n, \r or \r\n), or null at the end. */
	public String readLine()
	{
		try
		{
			return reader().readLine();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public String readToEnd()
	{
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[4096];
		int n;
		// Ends on the first 0 from read, which is how read signals the end.
		while ((n = read(buffer, 0, buffer.length)) > 0)
			sb.append(buffer, 0, n);
		return sb.toString();
	}

	/** Closes the reader and its stream. */
	public void close()
	{
		// Dropping the reader lets nothing buffered be read after close.
		reader = null;
		stream.close();
	}

	public void dispose()
	{
		close();
	}

	/** The stream as a java.io input stream; closing it leaves the stream open. */
	private static final class StreamInput extends InputStream
	{
		private final Stream stream;

		StreamInput(Stream stream)
		{
			this.stream = stream;
		}

		@Override
		public int read() throws java.io.IOException
		{
			return stream.readByte();
		}

		@Override
		public int read(byte[] b, int off, int len) throws java.io.IOException
		{
			if (len == 0)
				return 0;
			int n = stream.read(b, off, len);
			// The library's Stream signals the end with 0, while InputStream needs -1, or readers
			// would loop.
			return n == 0 ? -1 : n;
		}
	}
}
