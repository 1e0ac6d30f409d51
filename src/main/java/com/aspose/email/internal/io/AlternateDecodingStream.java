package com.aspose.email.internal.io;

import com.aspose.email.internal.a.DeflateStream;
import com.aspose.email.system.io.Stream;

/** The deflate-encoded content of a response, read unpacked; the response stream is closed with it. */
public class AlternateDecodingStream extends DeflateStream
{
	public AlternateDecodingStream(Stream inner, int mode)
	{
		// The given mode is handed on as it stands.
		super(inner, mode, false);
	}
}
