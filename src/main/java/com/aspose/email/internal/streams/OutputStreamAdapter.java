package com.aspose.email.internal.streams;

import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;

import java.io.OutputStream;

/** Work that writes into a java.io output stream, as StreamCallback; process runs it as StreamCallbackRunner. */
public abstract class OutputStreamAdapter extends StreamCallback
{
	public OutputStreamAdapter(OutputStream output)
	{
		super(output);
	}

	public static void process(StreamCallback callback)
	{
		// Runs the callback the same way OutputStreamRunner.run does; both hand it to
		// StreamCallbackRunner.
		StreamCallbackRunner.run(callback);
	}
}
