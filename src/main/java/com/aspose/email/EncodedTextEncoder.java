package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * Converts plain text to an RTF document that shows it: reads the text in the converter's
 * encoding (UTF-8 unless set) and writes the RTF, which is ASCII.
 */
class EncodedTextEncoder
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

	/** Reads the text from input and writes the RTF document to output. */
	final void convert(Stream input, Stream output)
	{
		// The whole input is read into memory before conversion.
		String text = encoding.getString(TextStreamConverter.readAll(input));
		// The RTF always goes out as ASCII; the set encoding only decides how the input is read.
		byte[] bytes = TextEncoding.getAscii().getBytes(BodyConverter.textToRtf(text));
		output.write(bytes, 0, bytes.length);
	}
}
