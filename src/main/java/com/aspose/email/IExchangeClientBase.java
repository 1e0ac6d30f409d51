package com.aspose.email;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.WebProxy;

import java.io.Closeable;

/** 
 What the clients of an Exchange server have in common: proxy, credentials and timeout of the connection.
*/
public interface IExchangeClientBase extends IDisposable, Closeable
{
	/** 
	 A web proxy for connection requests.
	*/
	WebProxy getProxy();

	/**
	 * Sets the proxy for connection requests.
	 */
	void setProxy(WebProxy value);

	/** 
	 The credentials to log on to the server with.
	*/
	ICredentials getCredentials();

	/**
	 * Sets the credentials to log on with.
	 */
	void setCredentials(ICredentials value);

	/** 
	 A timeout for connection requests, in milliseconds.
	*/
	int getTimeout();

	/**
	 * Sets the timeout, in milliseconds like getTimeout.
	 */
	void setTimeout(int value);

	/** 
	 Releases the client's resources.
	*/
	@Override
	void close();
}
