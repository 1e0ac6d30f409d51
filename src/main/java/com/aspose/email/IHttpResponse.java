package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.Stream;

/**
 * The answer of a server to an HTTP request.
 */
interface IHttpResponse extends IDisposable {
	int getStatusCode();

	String getStatusText();

	/** Whether the status asks to follow another address. */
	boolean isRedirect();

	/** Whether the body is text. */
	boolean isTextContent();

	/**
	 * The raw Content-Disposition header value.
	 */
	String getContentDisposition();

	/**
	 * The raw Content-Encoding header value.
	 */
	String getContentEncoding();

	/**
	 * The response is IDisposable, so dispose it once the body has been read.
	 */
	Stream getBody();

	/** The address that answered. */
	InternalUri getUri();

	/**
	 * All headers by name. getHeader reads a single one.
	 */
	IGenericDictionary<String, String> getHeaders();

	/** The value of the named header, or null. */
	String getHeader(String name);

	/** A text describing the response, for the log. */
	String describe();
}
