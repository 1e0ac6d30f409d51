package com.aspose.email;

import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.o.IWebProxy;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.io.Stream;

/**
 * An HTTP request: its settings and headers, its body stream, and sending it.
 */
interface IHttpRequest {
	void setMethod(String method);

	void setTimeout(int value);

	void setUserAgent(String value);

	void setContentType(String value);

	void setKeepAlive(boolean value);

	/**
	 * When false, a redirect comes back as the response. IHttpResponse.isRedirect tells it apart.
	 */
	void setFollowRedirects(boolean value);

	/**
	 * Controls the HTTP "Expect: 100-continue" header on requests with a body.
	 */
	void setExpectContinue(boolean value);

	/** Adds the headers every request carries. */
	void setDefaultHeaders();

	void addHeader(String name, String value);

	void setCredentials(ICredentials credentials);

	/**
	 * When true, the credentials go with the first request instead of waiting for a challenge.
	 */
	void setPreAuthenticate(boolean value);

	boolean isPreAuthenticate();

	/**
	 * Takes the CookieContainer of the request.
	 */
	void setCallback(CookieContainer callback);

	void setProxy(IWebProxy value);

	/** The stream the body of the request is written to. */
	Stream getRequestStream();

	/** Sends the request and gets the answer. */
	IHttpResponse send() throws WrappedWebException;

	/** A text describing the request, for the log. */
	String describe();
}
