package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeWriter extends MimeWriterBase
{
	/**
	 * Constant for two dashes "--"
	 */

	static final byte[] DASHES = new byte[] { '-', '-' };
	private byte[] newLine = new byte[] { 13, 10 };
	private final byte boundary [];
	private final ByteBuilder buffer = new ByteBuilder();
	private Stream content;
	private final int maxLineLength;
	private final EventHandler closeHandler;
	private final Stream output;
	private boolean needsBoundary = true;
	private boolean inContent;
	private String preamble;
	private Logger logger;

	/**
	 * Initializes a new instance of the MimeWriter class.
	 * 
	 * @param output The stream to write the result to.
	 */

	MimeWriter(Stream output)
	{
		this(output, "", null, 78);
		this.needsBoundary = false;
	}

	/**
	 * Initializes a new instance of the MimeWriter class.
	 * 
	 * @param output The stream to write the result to.
	 * @param boundary The boundary to use between child parts.
	 * @param logger The writing logger.
	 */

	MimeWriter(Stream output, String boundary,
		Logger logger)
	{
		this(output, boundary, null, 78);
		this.logger = logger;
	}

	/**
	 * Initializes a new instance of the MimeWriter class.
	 * 
	 * @param output The stream to write the result to.
	 * @param boundary The boundary to use between child parts.
	 * @param preambleOnly If specified, this text is written before the first
	 * child.
	 * @param maxLineLength The maximum line length to use when writing
	 * headers.
	 */

	MimeWriter(Stream output, String boundary,
		String preambleOnly, int maxLineLength)
	{
		if (output == null)
		{
			throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
		}

		if (boundary == null)
		{
			boundary = BoundaryGenerator.generateBoundary(true);
		}

		if (maxLineLength < 40)
		{
			throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[]{}), maxLineLength, "Maximum line length too small.");
		}

		this.output = output;
		this.maxLineLength = maxLineLength;
		this.closeHandler = new EventHandler()
		{
			@Override
			public void invoke(Object sender, EventArgs args)
			{
				onContentClosed(sender, args);
			}
		};
		this.boundary = TextEncoding.getInstance().getBytes(boundary);
		this.preamble = preambleOnly;
	}

	/**
	 * Writes the closing boundary, flushes the buffered data and closes the
	 * underlying stream.
	 */

	@Override
	void close()
	{
		buffer.append(newLine);
		buffer.append(DASHES);
		buffer.append(boundary);
		buffer.append(DASHES);
		buffer.append(newLine);
		flushBuffer();

		// Close the underlying stream.
		output.close();
	}

	/**
	 * Begins writing content.
	 * 
	 * @param transferEncoding The Content-Transfer-Encoding to use.
	 * @return A stream to write content to.
	 */

	final Stream beginContent(int transferEncoding)
	{
		if (inContent)
		{
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}

		inContent = true;
		writePreamble();

		// Write the blank line separating the headers and content.
		buffer.append(newLine);
		flushBuffer();

		// Create a content stream that notifies when it is closed.
		// Other encodings write straight to the output.
		Stream content = this.output;
		if (transferEncoding == 2)
		{
			content = new Base64Stream(content);
		}
		else if (transferEncoding == 0)
		{
			content = new FoldingStream(content, maxLineLength);
		}
		else if (transferEncoding == 1)
		{
			content = new ChunkedStream(content, maxLineLength);
		}

		CloseNotifyStream closeStream = new CloseNotifyStream(content, this.closeHandler);
		this.content = closeStream;
		return closeStream;
	}

	@Override
	Stream beginBody()
	{
		return beginContent(3);
	}

	@Override
	void writeHeader(String name, String value, boolean encode)
	{
		Assertions.check(name != null);
		if (value == null)
		{
			value = "";
		}

		if (inContent)
		{
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}

		// Before any header is written, output the preamble and first boundary.
		writePreamble();

		// Write the header name.
		buffer.append(name);
		buffer.append(": ");

		// Write the value.
		writeFolded(value, name.length() + newLine.length);

		// Write the trailing CR LF.
		buffer.append(newLine);
	}

	/**
	 * Writes headers from a header collection.
	 * 
	 * @param headers The MailHeader collection containing the headers to
	 * write.
	 */

	@Override
	void writeHeaders(HeaderCollection headers)
	{
		Assertions.check(headers != null);
		for (String name : headers)
		{
			writeHeader(name, headers.get_Item(name), true);
		}
	}

	/// <summary>
	/// Gets or sets the new line character(s) used by the writer.
	/// </summary>
	@Override
	byte[] getNewLine()
	{
		return newLine;
	}

	@Override
	void setNewLine(byte[] arr)
	{
		newLine = arr;
	}

	/**
	 * Called when the current content stream is closed.
	 */

	private void onContentClosed(Object sender, EventArgs e)
	{
		if (this.content != sender)
		{
			return;
		}

		this.content.flush();

		// There is no longer any child content being written.
		this.content = null;

		// A boundary is needed before any subsequent part.
		this.needsBoundary = true;
		// We're finished writing content.
		this.inContent = false;
	}

	/**
	 * Writes the preamble text, then a boundary if one is required.
	 */

	private void writePreamble()
	{
		if (this.preamble != null)
		{
			buffer.append(this.preamble);
			this.preamble = (null);
		}

		// Write a boundary if one is required.
		if (needsBoundary)
		{
			// Write a newline if we are just after a part.
			buffer.append(newLine);
			buffer.append(DASHES);
			buffer.append(boundary);
			buffer.append(newLine);

			// Signal that the boundary has been output.
			needsBoundary = false;
		}
	}

	@Override
	Logger getLogger()
	{
		return logger;
	}

	final void flush()
	{
		flushBuffer();
	}

	/**
	 * Writes the header fields of an entity.
	 */
	final void write(HeaderCollection headers)
	{
		writeHeaders(headers);
	}

	/**
	 * Writes an empty line (CR LF).
	 */
	final void writeBlankLine()
	{
		buffer.append(newLine);
	}

	/**
	 * Completes the entity being written: ends its header section with the empty line
	 * unless content was begun, and flushes the buffered data.
	 */
	final void complete()
	{
		if (!inContent)
		{
			writePreamble();
			writeBlankLine();
		}

		flushBuffer();
	}

	final void flushBuffer()
	{
		if (buffer.length() > 0)
		{
			// Simple logging if required.
			if (logger != null)
			{
				String decoded = TextEncoding.getDefault().decode(buffer.getBuffer(), 0, buffer.length());
				logger.write(decoded);
			}

			output.write(buffer.getBuffer(), 0, buffer.length());
			buffer.clear();
		}
	}

	/**
	 * Folds a long text header field into multiple lines 
	 * (e.g. <b>Content-Type</b>).
	 * 
	 * @param value The value to write.
	 * @param length The length of the header name, for the first line, or 0
	 * appropriate for following lines.
	 */

	private void writeFolded(String value, int length)
	{
		boolean ascii = true;
		int start = 0;
		int splitPoint = 0;
		for (int i = 0; ; i++)
		{
			if (i < value.length() && (value.charAt(i) > '\u007f'))
			{
				ascii = false;
			}

			if (i == value.length())
			{
				// Write out the remaining part of the value.
				if (i - start > 0)
				{
					if (ascii)
					{
						buffer.append(value, start, i - start);
					}
					else
					{
						// Write out the remaining value.
						buffer.append(value, start, i - start);
					}
				}

				break;
			}
			else if (value.charAt(i) == ' ' || value.charAt(i) == '\t')
			{
				// Does the text up to this point take us over the 
				// end of the line?
				if (i - start >= maxLineLength - length)
				{
					length = 0;
					if (splitPoint == start)
					{
						splitPoint = i;
					}

					// Output the segment we have decided to write, and end its line.
					buffer.append(value, start, splitPoint - start);
					buffer.append(newLine);

					// The split point is the beginning of the next part.
					start = splitPoint;
				}

				splitPoint = i;
			}
		}
	}
}
