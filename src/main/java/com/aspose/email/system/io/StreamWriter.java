/*
 * Encodes text with a CharsetEncoder and writes the bytes straight to the library's Stream, with
 * no buffering of its own. The first non-empty write decides once whether the encoding's preamble
 * goes before any text. Each later write first prepends a high surrogate held back from the
 * previous write, so a pair split across two calls is encoded as one character. flush and close
 * write out any held surrogate before flushing, and close marks the writer closed by dropping its
 * stream.
 */
package com.aspose.email.system.io;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * Writes text to a stream: UTF-8 without a byte order mark unless an encoding is given; a given
 * encoding writes its preamble first when the stream is at its start.
 */
public class StreamWriter implements IDisposable
{
	/**
	 * Becomes null on close, which every writing path checks to refuse further output.
	 */
	private Stream stream;
	private final CharsetEncoder encoder;
	/**
	 * Empty for the one-argument constructor, so default UTF-8 output has no byte order mark.
	 */
	private final byte[] preamble;
	private boolean preambleChecked;
	private String pendingHighSurrogate = "";
	private String newLine = System.lineSeparator();

	public StreamWriter(Stream stream)
	{
		this(stream, StandardCharsets.UTF_8, new byte[0]);
	}

	public StreamWriter(Stream stream, ICharsetProvider encoding)
	{
		// A null provider passes a null charset on, which the private constructor refuses.
		this(stream, encoding == null ? null : encoding.getCharset(), encoding == null ? null : encoding.getPreamble());
	}

	private StreamWriter(Stream stream, Charset encoding, byte[] preamble)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (encoding == null)
			throw new ArgumentNullException("encoding");
		this.stream = stream;
		// Malformed or unmappable characters become the encoder's replacement bytes instead of an
		// exception.
		this.encoder = encoding.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
		this.preamble = preamble == null ? new byte[0] : preamble;
	}

	public Stream getBaseStream()
	{
		return stream;
	}

	public String getNewLine()
	{
		return newLine;
	}

	public void setNewLine(String value)
	{
		newLine = value == null ? System.lineSeparator() : value;
	}

	public void write(String value)
	{
		// Null or empty text returns before the closed check, so it never throws even after close.
		if (value == null || value.length() == 0)
			return;
		if (stream == null)
			throw new ObjectDisposedException(null, "Cannot write to a closed TextWriter.");
		if (!preambleChecked)
		{
			preambleChecked = true;
			// The preamble is written only on a seekable stream still at position 0; appending to
			// a filled stream or writing to a non-seekable one gets none.
			if (preamble.length > 0 && stream.canSeek() && stream.getPosition() == 0)
				stream.write(preamble, 0, preamble.length);
		}
		value = pendingHighSurrogate + value;
		pendingHighSurrogate = "";
		int last = value.length() - 1;
		if (Character.isHighSurrogate(value.charAt(last)))
		{
			pendingHighSurrogate = value.substring(last);
			value = value.substring(0, last);
			// When the text was only the held surrogate, there is nothing to encode yet.
			if (value.length() == 0)
				return;
		}
		writeEncoded(value);
	}

	private void writeEncoded(String value)
	{
		try
		{
			// encode resets the encoder and treats the text as complete each call, which is why a
			// lone high surrogate is held back rather than passed in.
			ByteBuffer bytes = encoder.encode(CharBuffer.wrap(value));
			stream.write(bytes.array(), bytes.arrayOffset() + bytes.position(), bytes.remaining());
		}
		catch (java.nio.charset.CharacterCodingException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	public void write(char value)
	{
		write(String.valueOf(value));
	}

	public void write(char[] buffer, int index, int count)
	{
		write(new String(buffer, index, count));
	}

	public void writeLine()
	{
		write(newLine);
	}

	public void writeLine(String value)
	{
		write((value == null ? "" : value) + newLine);
	}

	public void flush()
	{
		if (stream == null)
			throw new ObjectDisposedException(null, "Cannot write to a closed TextWriter.");
		// A surrogate held at flush is written on its own as a replacement, so a pair split across
		// a flush is not joined.
		writePending();
		stream.flush();
	}

	/** Writes a high surrogate still waiting for its low half (as a replacement character). */
	private void writePending()
	{
		String pending = pendingHighSurrogate;
		pendingHighSurrogate = "";
		if (pending.length() > 0)
			writeEncoded(pending);
	}

	/** Flushes and closes the writer and its stream. */
	public void close()
	{
		// A second close does nothing.
		if (stream == null)
			return;
		try
		{
			writePending();
			stream.flush();
			stream.close();
		}
		finally
		{
			// The stream is dropped even when flushing or closing fails, so the writer counts as
			// closed either way.
			stream = null;
		}
	}

	public void dispose()
	{
		close();
	}
}
