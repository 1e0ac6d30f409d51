package com.aspose.email.internal.o;

import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.system.ICredentials;

/**
 * Decides per destination whether a request goes through a proxy, and with which credentials.
 */
public interface IWebProxy
{
	/** The credentials the proxy is reached with. */
	ICredentials getCredentials();

	/** The address of the proxy to go through for the destination. */
	InternalUri getProxy(InternalUri destination);

	/** Whether the host is reached directly, past the proxy. */
	boolean isBypassed(InternalUri host);
}
