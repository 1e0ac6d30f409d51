package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 Converts an RTF document to HTML: the HTML that a document made from HTML encapsulates
 (MS-OXRTFEX), or the text of another document as HTML. The HTML is written in the given encoding,
 or, when none is given, in that of the document's code page.
*/
class TextStreamDecoder
{
	private TextEncoding encoding;

	TextStreamDecoder()
	{
	}

	TextStreamDecoder(TextEncoding encoding)
	{
		this.encoding = encoding;
	}

	/** The encoding of the HTML written; that of the document's code page after a conversion without one given. */
	final TextEncoding getEncoding()
	{
		// Before any conversion without a given encoding, this is code page 1252.
		return encoding != null ? encoding : TextEncoding.getEncoding(1252);
	}

	/** Reads the RTF document from input and writes the HTML to output. */
	final void convert(Stream input, Stream output)
	{
		TextStreamConverter.RtfReader reader = new TextStreamConverter.RtfReader(TextStreamConverter.readAll(input), true);
		String html = reader.read();
		// Once set here the encoding is kept, so later conversions reuse this document's code
		// page.
		if (encoding == null)
		{
			try
			{
				encoding = TextEncoding.getEncoding(reader.getCodePage());
			}
			catch (RuntimeException e)
			{
				// A code page with no encoding falls back to 1252.
				encoding = TextEncoding.getEncoding(1252);
			}
		}
		byte[] bytes = encoding.getBytes(html);
		output.write(bytes, 0, bytes.length);
	}
}
