package com.aspose.email.internal.net;

import com.aspose.email.internal.o.StoredValue;

import java.net.CookieManager;
import java.net.CookiePolicy;

/** The cookies that requests sent with it get and send back, as .NET's CookieContainer. */
public class CookieContainer extends StoredValue
{
	/**
	 * A null store gives the manager its own in-memory store; ACCEPT_ALL takes every cookie a
	 * response sets.
	 */
	private final CookieManager manager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

	public CookieManager getManager()
	{
		return manager;
	}

	/** Adds the cookies; each is sent back to the domain and path it names. */
	public void add(CookieCollection cookies)
	{
		for (java.net.HttpCookie cookie : cookies)
		{
			// The null URI ties the cookie to no URI, only to its own domain and path.
			manager.getCookieStore().add(null, cookie);
		}
	}
}
