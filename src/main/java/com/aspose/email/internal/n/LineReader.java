package com.aspose.email.internal.n;

/** Reads a header value line by line; see io.LineReader. */
public class LineReader extends com.aspose.email.internal.io.LineReader
{
	public LineReader(String text)
	{
		// Takes the whole text at once and hands it to io.LineReader.
		super(text);
	}
}
