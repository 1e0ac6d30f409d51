/*
 * Holds the settings shared by Graph clients: one of two kinds of token provider, tenant and
 * resource identifiers, a proxy and a timeout. The static getClient factories are the public way
 * to get an instance, and each of them returns a DefaultGraphClient. Each mutable setting has its
 * own lock object, so reading or writing one setting never waits on another. Closing the client
 * calls dispose.
 */
package com.aspose.email;

import com.aspose.email.system.WebProxy;
import com.aspose.email.system.IDisposable;

import java.io.Closeable;

public abstract class GraphClient implements IDisposable, Closeable
{
	/**
	 * Sets only the multiple-services provider, so getTokenProvider returns null for this client
	 * until setTokenProvider is called.
	 */
	GraphClient(IMultipleServicesTokenProvider tokenProvider, String tenantId)
	{
		this.multipleServicesTokenProvider = tokenProvider;
		this.tenantId = tenantId;
	}

	/**
	 * Sets only the single-service provider, so getMultipleServicesTokenProvider returns null
	 * until it is set.
	 */
	GraphClient(ITokenProvider tokenProvider, String tenantId)
	{
		this.tokenProvider = tokenProvider;
		this.tenantId = tenantId;
	}

	@Override
	public void dispose()
	{
	}

	/**
	 * Passes an empty tenant id rather than null, so getTenantId returns an empty string for
	 * clients created without a tenant.
	 */
	public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider)
	{
		return new DefaultGraphClient(tokenProvider, "");
	}

	public static IGraphClient getClient(IMultipleServicesTokenProvider tokenProvider, String tenantId)
	{
		return new DefaultGraphClient(tokenProvider, tenantId);
	}

	public static IGraphClient getClient(ITokenProvider tokenProvider)
	{
		return new DefaultGraphClient(tokenProvider, "");
	}

	public static IGraphClient getClient(ITokenProvider tokenProvider, String tenantId)
	{
		return new DefaultGraphClient(tokenProvider, tenantId);
	}

	/**
	 * Each lock guards only the field declared next to it, and the getters take it too, so a value
	 * written on one thread is seen by readers on other threads.
	 */
	private final Object proxyLock = new Object();
	private WebProxy proxy;

	public WebProxy getProxy()
	{
		synchronized (proxyLock)
		{
			return proxy;
		}
	}
	public void setProxy(WebProxy value)
	{
		synchronized (proxyLock)
		{
			proxy = value;
		}
	}

	private final Object timeoutLock = new Object();
	/**
	 * This default applies until setTimeout is called; the setter does no range check, so zero or
	 * negative values are stored as given.
	 */
	private int timeout = 100000;

	public int getTimeout()
	{
		synchronized (timeoutLock)
		{
			return timeout;
		}
	}
	public void setTimeout(int value)
	{
		synchronized (timeoutLock)
		{
			timeout = value;
		}
	}

	private final Object multipleServicesTokenProviderLock = new Object();
	private IMultipleServicesTokenProvider multipleServicesTokenProvider;

	public IMultipleServicesTokenProvider getMultipleServicesTokenProvider()
	{
		synchronized (multipleServicesTokenProviderLock)
		{
			return multipleServicesTokenProvider;
		}
	}
	public void setMultipleServicesTokenProvider(IMultipleServicesTokenProvider value)
	{
		synchronized (multipleServicesTokenProviderLock)
		{
			multipleServicesTokenProvider = value;
		}
	}

	private final Object tokenProviderLock = new Object();
	private ITokenProvider tokenProvider;

	public ITokenProvider getTokenProvider()
	{
		synchronized (tokenProviderLock)
		{
			return tokenProvider;
		}
	}
	public void setTokenProvider(ITokenProvider value)
	{
		synchronized (tokenProviderLock)
		{
			tokenProvider = value;
		}
	}

	private String tenantId;
	private final Object tenantIdLock = new Object();

	public String getTenantId()
	{
		synchronized (tenantIdLock)
		{
			return tenantId;
		}
	}
	public void setTenantId(String value)
	{
		synchronized (tenantIdLock)
		{
			tenantId = value;
		}
	}

	private String resourceId;
	private final Object resourceIdLock = new Object();

	public String getResourceId()
	{
		synchronized (resourceIdLock)
		{
			return resourceId;
		}
	}
	public void setResourceId(String value)
	{
		synchronized (resourceIdLock)
		{
			resourceId = value;
		}
	}

	private int resource = 0;
	private final Object resourceLock = new Object();

	public int getResource()
	{
		synchronized (resourceLock)
		{
			return resource;
		}
	}
	public void setResource(int value)
	{
		synchronized (resourceLock)
		{
			if (value == 0)
			{
				value = 0;
			}
			resource = value;
		}
	}

	@Override
	public void close()
	{
		// Lets the client be used in try-with-resources; the cleanup itself belongs in dispose,
		// which subclasses may override.
		dispose();
	}

	private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

}
