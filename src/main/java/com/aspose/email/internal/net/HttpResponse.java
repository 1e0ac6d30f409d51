/*
 * Wraps a connection whose request has been sent. The constructor reads the status code and
 * message at once and copies every named header into a WebHeaderCollection, parsing each
 * Set-Cookie value into the CookieCollection as well. The body is opened on the first
 * getResponseStream call and the same Stream is returned after that. close and dispose both
 * disconnect the connection.
 */
package com.aspose.email.internal.net;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/** The answer of an HTTP server, as .NET's HttpWebResponse: status, headers, cookies and body. */
public class HttpResponse implements IDisposable
{
	private final HttpURLConnection connection;
	private final int statusCode;
	private final String statusDescription;
	private final WebHeaderCollection headers = new WebHeaderCollection();
	private final CookieCollection cookies = new CookieCollection();
	private Stream stream;

	HttpResponse(HttpURLConnection connection)
	{
		this.connection = connection;
		try
		{
			this.statusCode = connection.getResponseCode();
			this.statusDescription = connection.getResponseMessage();
		}
		catch (java.io.IOException e)
		{
			// The checked Java exception is rethrown as the library's unchecked IOException,
			// keeping the cause.
			throw new IOException(e.getMessage(), e);
		}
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
				// A Set-Cookie header stays in the headers too; one header value can hold several
				// cookies.
				if ("Set-Cookie".equalsIgnoreCase(e.getKey()))
				{
					for (HttpCookie cookie : HttpCookie.parse(value))
					{
						cookies.add(cookie);
					}
				}
			}
		}
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public String getStatusDescription()
	{
		return statusDescription;
	}

	public WebHeaderCollection getHeaders()
	{
		return headers;
	}

	public String getContentType()
	{
		return headers.get("Content-Type");
	}

	public String getContentEncoding()
	{
		return headers.get("Content-Encoding");
	}

	public CookieCollection getCookies()
	{
		return cookies;
	}

	/** The body, read whole; for an error status the error body. */
	public Stream getResponseStream()
	{
		if (stream == null)
		{
			try
			{
				// For a status of 400 or more, getInputStream throws, so the error stream is read
				// instead; it can be null when the server sent no body, which gives an empty
				// MemoryStream.
				java.io.InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
				stream = in == null ? new com.aspose.email.system.io.MemoryStream() : Stream.fromJava(in);
			}
			catch (java.io.IOException e)
			{
				throw new IOException(e.getMessage(), e);
			}
		}
		return stream;
	}

	public void close()
	{
		connection.disconnect();
	}

	@Override
	public void dispose()
	{
		close();
	}
}
