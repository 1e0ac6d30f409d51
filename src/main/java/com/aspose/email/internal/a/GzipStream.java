package com.aspose.email.internal.a;

import com.aspose.email.internal.io.WrappedStream;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/** Reads the gzip data of another stream unpacked, as .NET's GZipStream opened to decompress. */
public class GzipStream extends WrappedStream
{
	public GzipStream(Stream inner, int mode)
	{
		// The mode is not used. The gzip header is read here, so data that is not gzip fails at
		// construction.
		super(inner, false, open(inner));
	}

	private static InputStream open(Stream inner)
	{
		try
		{
			return new GZIPInputStream(Stream.toJava(inner, false));
		}
		catch (java.io.IOException e)
		{
			// The IOException becomes an InvalidDataException that keeps it as the cause.
			throw new InvalidDataException("The data is not in gzip format: " + e.getMessage(), e);
		}
	}
}
