package com.aspose.email.internal.streams;

import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;

/** Runs work that writes into a java.io output stream, as StreamCallbackRunner. */
public final class OutputStreamRunner
{
	/**
	 * Never instantiated; only the static run is used.
	 */
	private OutputStreamRunner()
	{
	}

	public static void run(StreamCallback callback)
	{
		StreamCallbackRunner.run(callback);
	}
}
