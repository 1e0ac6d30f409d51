package com.aspose.email.system;

/**
 * A proxy server: its address, whether local addresses bypass it, and its credentials.
 */
public class WebProxy
{
	private String address;
	/**
	 * False unless set by the constructor that takes it; there is no setter.
	 */
	private boolean bypassOnLocal;
	/**
	 * null until setCredentials is called.
	 */
	private ICredentials credentials;

	public WebProxy()
	{
	}

	public WebProxy(String address)
	{
		this.address = address;
	}

	public WebProxy(String host, int port)
	{
		this.address = "http://" + host + ":" + port;
	}

	public WebProxy(String address, boolean bypassOnLocal)
	{
		this.address = address;
		this.bypassOnLocal = bypassOnLocal;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String value)
	{
		address = value;
	}

	public ICredentials getCredentials()
	{
		return credentials;
	}

	public void setCredentials(ICredentials value)
	{
		credentials = value;
	}
}
