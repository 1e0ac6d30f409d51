package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * Writes the parts of a multipart entity: each part after a delimiter of the boundary, the
 * closing delimiter on close.
 */
class MultipartWriter extends MimeWriter
{
	private final Stream target;

	MultipartWriter(Stream output, String boundary, Logger logger)
	{
		super(output, boundary, logger);
		// Kept so the preamble can be written straight to the stream that was given.
		this.target = output;
	}

	/**
	 * Begins the parts: the preamble, if any, is written before the first delimiter.
	 */
	final void beginContent(String preamble)
	{
		// A null or empty preamble writes nothing.
		if (preamble != null && preamble.length() > 0)
		{
			// Encoded with the default encoding of TextEncoding.
			byte[] bytes = TextEncoding.getDefault().getBytes(preamble);
			target.write(bytes, 0, bytes.length);
		}
	}
}
