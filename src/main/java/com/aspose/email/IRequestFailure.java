package com.aspose.email;

/**
 * Why an HTTP request failed: the message, the error code and, when the server answered, its response.
 */
interface IRequestFailure {
	/**
	 * A text for the failure, whether or not the server answered.
	 */
	String getMessage();

	/** Whether the server answered the request. */
	boolean hasResponse();

	/** The answer of the server, or null. */
	IHttpResponse getResponse();

	/**
	 * The code of the failure. When hasResponse is true, the server's status is in getResponse.
	 */
	int getErrorCode();
}
