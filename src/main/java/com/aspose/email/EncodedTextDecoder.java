package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * Converts an HTML body to its plain text: reads the HTML in the converter's encoding and
 * writes the text in the same encoding (UTF-8 unless set).
 */
class EncodedTextDecoder
{
	/**
	 * One encoding serves both reading and writing, so changing it changes both sides.
	 */
	private TextEncoding encoding = TextEncoding.getUtf8();

	// Whether the text is held to the encoding; set off for Latin-1, which holds any byte.
	private boolean strict = true;

	final TextEncoding getEncoding()
	{
		return encoding;
	}

	final void setEncoding(TextEncoding value)
	{
		encoding = value;
	}

	final void setStrict(boolean value)
	{
		strict = value;
	}

	/** Reads the HTML from input and writes its text to output. */
	final void convert(Stream input, Stream output)
	{
		// The whole input is read before anything is written, so output gets nothing if reading or
		// conversion throws.
		String html = encoding.getString(TextStreamConverter.readAll(input));
		byte[] bytes = encoding.getBytes(BodyConverter.htmlToText(html));
		output.write(bytes, 0, bytes.length);
	}
}
