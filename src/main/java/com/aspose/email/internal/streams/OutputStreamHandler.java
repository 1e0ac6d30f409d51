package com.aspose.email.internal.streams;

import com.aspose.email.internal.ht.StreamCallback;

import java.io.OutputStream;

/** Work that writes into a java.io output stream, as StreamCallback. */
public abstract class OutputStreamHandler extends StreamCallback
{
	public OutputStreamHandler(OutputStream output)
	{
		// Passes the output stream straight on to StreamCallback.
		super(output);
	}
}
