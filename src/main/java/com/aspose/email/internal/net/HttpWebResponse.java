package com.aspose.email.internal.net;

import java.net.HttpURLConnection;

/** The response to an HttpWebRequest, which it keeps. */
public class HttpWebResponse extends HttpErrorResponse
{
	private final HttpWebRequest request;

	/**
	 * Package-private: only code of this package builds a response, from the request's connection.
	 */
	HttpWebResponse(HttpWebRequest request, HttpURLConnection connection)
	{
		super(connection);
		// Kept so the caller can reach the request that gave this response.
		this.request = request;
	}

	public HttpWebRequest getRequest()
	{
		return request;
	}

	/** The Location header of a redirect. */
	public String getLocation()
	{
		return getHeaders().get("Location");
	}
}
