package com.aspose.email.internal.net;

import java.net.HttpURLConnection;

/** A response as the callers that look at failed requests see it; any HTTP response is one. */
public class HttpErrorResponse extends HttpResponse
{
	/**
	 * Package-private, so only this package makes one.
	 */
	HttpErrorResponse(HttpURLConnection connection)
	{
		super(connection);
	}
}
