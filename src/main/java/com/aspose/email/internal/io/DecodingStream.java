package com.aspose.email.internal.io;

import com.aspose.email.internal.a.GzipStream;
import com.aspose.email.system.io.Stream;

/** The gzip-encoded content of a response, read unpacked; see GzipStream. */
public class DecodingStream extends GzipStream
{
	/**
	 * mode is passed on to GzipStream as it is.
	 */
	public DecodingStream(Stream inner, int mode)
	{
		super(inner, mode);
	}
}
