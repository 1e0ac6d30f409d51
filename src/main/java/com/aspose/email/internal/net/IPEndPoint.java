package com.aspose.email.internal.net;

/** An IP address and a port, as .NET's IPEndPoint. */
public class IPEndPoint
{
	private final IPAddress address;
	private final int port;

	/**
	 * Neither value is checked: a null address or any port is kept as given.
	 */
	public IPEndPoint(IPAddress address, int port)
	{
		this.address = address;
		this.port = port;
	}

	public IPAddress getAddress()
	{
		return address;
	}

	public int getPort()
	{
		return port;
	}
}
