package com.aspose.email.internal.net;

import com.aspose.email.internal.lang.InternalUri;

/** An HTTP request made before its address is known; the address comes with setUrl. */
public class HttpExchange extends HttpWebRequest
{
	public HttpExchange()
	{
	}

	public void setUrl(String url)
	{
		// The string is wrapped as given.
		setRequestUri(new InternalUri(url));
	}

	/** Whether the body is held until it is complete; unbuffered bodies stream with their known length. */
	public void setBuffered(boolean value)
	{
		// Buffered means streaming is off; streaming applies only to an unchunked body that is not
		// empty.
		setStreamingEnabled(!value);
	}
}
