package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * Writes the tokens and the text of an RTF document: control words and group marks as they are,
 * text with the RTF special characters escaped and other than ASCII characters as Unicode
 * escapes. The document goes to the coder stream of a pipeline (encoded by a
 * {@link CharEncodingWriter}) or, when there is none, to a plain stream.
 */
class CssStreamWriter
{
	private final Stream output;
	private final EncoderStream target;
	private final boolean suspended;
	private final StreamPump pump;
	private CharEncodingWriter writer;
	/**
	 * Code page 1252 until setEncoding is called.
	 */
	private TextEncoding encoding = TextEncoding.getEncoding(1252);
	private final StringBuilder buffer = new StringBuilder();
	private boolean stopped;

	/**
	 * @param output the stream written to when there is no coder stream.
	 * @param target the coder stream of the pipeline, or null.
	 * @param suspended whether the output is held back until {@link #stop} (so that it can be restarted).
	 * @param pump told each time text was written, or null.
	 */
	CssStreamWriter(Stream output, EncoderStream target, boolean suspended, StreamPump pump)
	{
		this.output = output;
		this.target = target;
		this.suspended = suspended;
		this.pump = pump;
	}

	/** Sets the encoding of the document (that of its code page). */
	final void setEncoding(TextEncoding value)
	{
		// Flushed before switching, so buffered text is encoded with the encoding it was written
		// under.
		flushBuffer();
		encoding = value;
		if (target != null)
		{
			if (writer == null)
			{
				// Until the first setEncoding there is no writer, so flushed text goes to the
				// plain output. A writer created after stop starts released.
				writer = new CharEncodingWriter(target, suspended && !stopped, value, true, null);
			}
			else
			{
				writer.setEncoding(value);
			}
		}
	}

	/** Writes a token as it is; when it is a control word that text may follow, a space ends it. */
	final void writeControl(String token, boolean delimit)
	{
		buffer.append(token);
		if (delimit)
		{
			buffer.append(' ');
		}
		flushIfFull();
	}

	/** Writes a control word with its numeric parameter, ended by a space. */
	final void writeControl(String word, int value)
	{
		// For example, writeControl("\\fs", 24) writes "\fs24 ".
		buffer.append(word).append(value).append(' ');
		flushIfFull();
	}

	final void writeText(String text, int offset, int count)
	{
		for (int i = offset; i < offset + count; i++)
		{
			appendEscaped(text.charAt(i));
		}
		flushIfFull();
	}

	final void writeText(char[] text, int offset, int count)
	{
		for (int i = offset; i < offset + count; i++)
		{
			appendEscaped(text[i]);
		}
		flushIfFull();
	}

	/** Writes text as it is, without escaping. */
	final void writeRawText(String text, int offset, int count)
	{
		buffer.append(text, offset, offset + count);
		flushIfFull();
	}

	/** Ends a line of the RTF source (which is not a line of the document's text). */
	final void newLine(int indent)
	{
		buffer.append("\r\n");
		flushIfFull();
	}

	private void appendEscaped(char c)
	{
		switch (c)
		{
			case '\\':
			case '{':
			case '}':
				buffer.append('\\').append(c);
				break;
			case '\t':
				buffer.append("\\tab ");
				break;
			default:
				// Control characters below 0x20 other than tab are dropped.
				if (c < 0x20)
				{
					break;
				}
				if (c > 0x7F)
				{
					buffer.append("\\u").append((int) (short) c).append('?');
				}
				else
				{
					buffer.append(c);
				}
				break;
		}
	}

	private void flushIfFull()
	{
		// Flushes once 4096 characters are buffered. A single write may take the buffer past this
		// limit.
		if (buffer.length() >= 4096)
		{
			flushBuffer();
		}
	}

	private void flushBuffer()
	{
		if (buffer.length() == 0)
		{
			return;
		}
		String text = buffer.toString();
		buffer.setLength(0);
		if (writer != null)
		{
			writer.write(text);
		}
		else if (output != null)
		{
			byte[] bytes = encoding.getBytes(text);
			output.write(bytes, 0, bytes.length);
		}
		if (pump != null)
		{
			// Signalled only when something was flushed.
			pump.signal();
		}
	}

	/** Writes out what is buffered and ends the document. */
	final void flush()
	{
		flushBuffer();
		if (writer != null)
		{
			// Closing the writer ends the document; nothing is written after this.
			writer.close();
		}
		else if (output != null)
		{
			output.flush();
		}
	}

	/** Whether the written text has been taken by the pipeline. */
	final boolean isComplete()
	{
		return writer == null || writer.isIdle();
	}

	/** Whether the output is still held back, so that it can be restarted. */
	final boolean isActive()
	{
		return writer != null ? writer.isSuspended() : suspended && !stopped;
	}

	/** Gives up restarting: releases the held-back output. */
	final void stop()
	{
		stopped = true;
		if (writer != null)
		{
			writer.resume();
		}
	}

	/** Drops what was written so far, to start over. */
	final void reset()
	{
		// Text already written to the plain output can't be taken back. Only the buffer and the
		// writer are reset.
		buffer.setLength(0);
		if (writer != null)
		{
			writer.reset();
		}
	}
}
