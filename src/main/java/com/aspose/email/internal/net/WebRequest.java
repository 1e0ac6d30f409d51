package com.aspose.email.internal.net;

import com.aspose.email.internal.lang.InternalUri;

/** Makes the request for an address, as .NET's WebRequest.Create: http and https give an HttpWebRequest. */
public abstract class WebRequest
{
	public static WebRequest create(String requestUri)
	{
		return create(new InternalUri(requestUri));
	}

	public static WebRequest create(InternalUri requestUri)
	{
		// Every address gives an HttpWebRequest; the scheme is not checked here.
		return new HttpWebRequest(requestUri);
	}
}
