/*
 * Picks the HTTP request implementation: JavaHttpRequest when the static useLegacy flag is set,
 * otherwise DelegatingHttpRequest.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;

class HttpConnectionFactory {
	static boolean useLegacy = false;
	public static IHttpRequest create(InternalUri uri) {
		if (useLegacy)
			return new JavaHttpRequest(uri);
		return new DelegatingHttpRequest(uri);
	}
}
