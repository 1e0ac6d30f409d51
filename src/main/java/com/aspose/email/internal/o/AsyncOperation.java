package com.aspose.email.internal.o;

import com.aspose.email.HeaderCollection;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/** The answer to an HTTP request: its status, headers and body; dispose lets the connection go. */
public class AsyncOperation implements IDisposable
{
	private final HttpURLConnection connection;
	/**
	 * Opened once by getStream and kept, so later calls give the same stream.
	 */
	private Stream stream;

	public AsyncOperation(HttpURLConnection connection)
	{
		this.connection = connection;
	}

	public int getStatusCode()
	{
		try
		{
			return connection.getResponseCode();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public String getMessage()
	{
		try
		{
			return connection.getResponseMessage();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	/** The body, read whole; an error status gives the error body. */
	public Stream getStream()
	{
		if (stream == null)
		{
			try
			{
				// HttpURLConnection throws from getInputStream for 400 and above, so the error
				// stream is taken instead; getErrorStream can be null when there is no error body.
				stream = Stream.fromJava(getStatusCode() >= 400 ? connection.getErrorStream() : connection.getInputStream());
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);
			}
		}
		return stream;
	}

	public HeaderCollection getHeaders()
	{
		// A new collection on each call, built from the connection's fields.
		HeaderCollection headers = new HeaderCollection();
		for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet())
		{
			// HttpURLConnection lists the status line under a null key; it is not a header.
			if (e.getKey() == null)
			{
				continue;
			}
			for (String value : e.getValue())
			{
				headers.add(e.getKey(), value);
			}
		}
		return headers;
	}

	/** Reads what is left of the body so that the connection can be used again. */
	public void finish()
	{
		getStream();
	}

	@Override
	public void dispose()
	{
		if (stream != null)
		{
			stream.dispose();
		}
		// Disposed first so the body is let go before the connection is.
		connection.disconnect();
	}
}
