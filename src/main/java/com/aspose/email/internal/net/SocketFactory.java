package com.aspose.email.internal.net;

/** The factory the secure connections make their sockets with; by default the JDK's TLS socket factory. */
public class SocketFactory
{
	private final javax.net.SocketFactory factory;

	public SocketFactory()
	{
		this(javax.net.ssl.SSLSocketFactory.getDefault());
	}

	public SocketFactory(javax.net.SocketFactory factory)
	{
		this.factory = factory;
	}

	public javax.net.SocketFactory getFactory()
	{
		return factory;
	}
}
