package com.aspose.email.internal.ht;

import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** Copies what a seekable stream holds from a position to its end into a java.io stream. */
public final class StreamCallbackRunner
{
	private StreamCallbackRunner()
	{
	}

	/** Runs the work on a memory stream (the writers may seek and ask its length), then copies it to the output stream. */
	public static void run(StreamCallback callback)
	{
		if (callback.getOutput() == null)
		{
			// A null output is refused before the work runs.
			throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
		}
		MemoryStream stream = new MemoryStream();
		callback.process(stream);
		// Copies from position 0, wherever the work left the memory stream's position.
		copyFrom(stream, callback.getOutput(), 0);
	}

	public static void execute(StreamCallback callback)
	{
		run(callback);
	}

	/** Copies the bytes from the position to the end; the stream's position is left at its end. */
	public static void copyFrom(Stream stream, OutputStream output, long from)
	{
		stream.setPosition(from);
		// Reads 81920 bytes at a time; the loop stops at the first read that gives 0 or less.
		byte[] buffer = new byte[81920];
		try
		{
			int n;
			while ((n = stream.read(buffer, 0, buffer.length)) > 0)
			{
				output.write(buffer, 0, n);
			}
			output.flush();
		}
		catch (java.io.IOException e)
		{
			// java.io failures reach callers as the library's IOException, keeping the cause.
			throw new IOException(e.getMessage(), e);
		}
	}
}
