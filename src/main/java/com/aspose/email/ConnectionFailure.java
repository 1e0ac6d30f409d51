/*
 * Reports a failed HttpURLConnection request as an IRequestFailure, keeping the IOException, the
 * connection and any status code read before the failure.
 */
package com.aspose.email;

import java.io.IOException;
import java.net.HttpURLConnection;

class ConnectionFailure implements IRequestFailure {

	private final IOException cause;
	private final HttpURLConnection connection;
	private final int statusCode;

	public ConnectionFailure(IOException cause, HttpURLConnection connection, int statusCode) {
		this.cause = cause;
		this.connection = connection;
		this.statusCode = statusCode;
	}

	@Override
	public String getMessage() {
		return cause.getMessage();
	}

	@Override
	public boolean hasResponse() {
		// The status code stays 0 when JavaHttpRequest.send fails before reading a response code,
		// so 0 means there is no response to expose.
		return statusCode > 0;
	}

	@Override
	public IHttpResponse getResponse() {
		return new HttpUrlResponse(connection, statusCode, cause.getMessage());
	}

	@Override
	public int getErrorCode() {
		// HTTP 401 maps to error code 7, and every other status maps to 0.
		if (statusCode == 401) return 7;
		return 0;
	}
}
