package com.aspose.email.internal.net;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/** Where the secure connections get their TLS set-up from; by default the JDK's default TLS context. */
public class SocketFactory
{
	private final SSLContext context;

	public SocketFactory()
	{
		this(defaultContext());
	}

	public SocketFactory(SSLContext context)
	{
		this.context = context;
	}

	public SSLContext getContext()
	{
		return context;
	}

	private static SSLContext defaultContext()
	{
		try
		{
			// The default context comes already initialised, so it needs no init call.
			return SSLContext.getDefault();
		}
		catch (NoSuchAlgorithmException e)
		{
			// Rethrown unchecked because the constructors declare no exception.
			throw new IllegalStateException(e);
		}
	}
}
