package com.aspose.email;

import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

/**
 * The common base of the writers of MIME entities: headers are written first, then the content
 * of the entity to the stream that beginBody (or beginContent) gives.
 */
abstract class MimeWriterBase
{
	private boolean textPlainPrevious;

	abstract void writeHeader(String name, String value, boolean encode);

	abstract void writeHeaders(HeaderCollection headers);

	abstract byte[] getNewLine();

	abstract void setNewLine(byte[] value);

	/**
	 * Ends the headers and gives the stream to write the content to. A writer overrides this or
	 * beginContent.
	 */
	Stream beginBody()
	{
		// Falls back on beginContent, which falls back on this, so a subclass has to override one
		// of the two for the call to return.
		return beginContent();
	}

	/**
	 * Ends the headers and gives the stream to write the content to. A writer overrides this or
	 * beginBody.
	 */
	Stream beginContent()
	{
		return beginBody();
	}

	/**
	 * The stream the content of the current entity is written to.
	 */
	Stream getOutputStream()
	{
		// Goes through beginBody, so asking for the stream also ends the headers.
		return beginBody();
	}

	/**
	 * Finishes writing and closes the underlying stream.
	 */
	void close()
	{
		// Has no effect here unless closeBaseStream is overridden.
		closeBaseStream();
	}

	/**
	 * Closes the underlying stream; nothing to close here.
	 */
	void closeBaseStream()
	{
	}

	/**
	 * The logger the written text goes to, or null.
	 */
	Logger getLogger()
	{
		return null;
	}

	/**
	 * The logger the writers of nested parts are given.
	 */
	Logger getWriterSettings()
	{
		// Null unless getLogger is overridden.
		return getLogger();
	}

	/**
	 * The text written before the first part of a multipart (its preamble), or null.
	 */
	String getStartContent()
	{
		return null;
	}

	/**
	 * A writer that receives the text of the written content as well, or null.
	 */
	StreamWriter getTextWriter()
	{
		return null;
	}

	/**
	 * Sets whether the entity written before was a plain text one.
	 */
	final void setTextPlainPrevious(boolean value)
	{
		textPlainPrevious = value;
	}
}
