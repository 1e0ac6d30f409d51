package com.aspose.email.internal.o;

/** Makes the request for an address. */
public class RequestFactory
{
	private RequestFactory()
	{
	}

	public static HttpRequest create(String address)
	{
		// A new request on each call; a null address throws ArgumentException from HttpRequest.
		return new HttpRequest(address);
	}
}
