package com.aspose.email;

import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.lang.InternalUri;

/// Creates the HTTP requests of the service.
final class WebRequestFactory
{
	private WebRequestFactory()
	{
	}

	static HttpWebRequest create(InternalUri url)
	{
		// A new request is made for each call; none is reused.
		return new HttpWebRequest(url);
	}
}
