package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 <p>
 Represents the proxy server that the connections of a client go through: its address, port
 and the credentials to authenticate with.
 </p>
*/
public abstract class Proxy
{
	/**
	 * Address and port are fixed at construction; the credentials can be changed later through the
	 * setters.
	 */
	private final String address;
	private final int port;
	private String username;
	private String password;

	/**
	 <p>
	 Initializes the proxy properties.
	 </p>
	 @param address Host name (or ip address) of the proxy.
	 @param port Port number of the proxy.
	 @param username User name to authenticate with, or null.
	 @param password Password to authenticate with, or null.
	*/
	protected Proxy(String address, int port, String username, String password)
	{
		// Nothing is checked: any address, port or null credentials are stored as given.
		this.address = address;
		this.port = port;
		this.username = username;
		this.password = password;
	}

	/**
	 <p>
	 Gets the host name (or ip address) of the proxy.
	 </p>
	*/
	public final String getAddress()
	{
		return address;
	}

	/**
	 <p>
	 Gets the port number of the proxy.
	 </p>
	*/
	public final int getPort()
	{
		return port;
	}

	/**
	 <p>
	 Gets or sets the user name to authenticate with.
	 </p>
	*/
	public final String getUsername()
	{
		return username;
	}

	/**
	 <p>
	 Gets or sets the user name to authenticate with.
	 </p>
	*/
	public final void setUsername(String value)
	{
		username = value;
	}

	/**
	 <p>
	 Gets or sets the password to authenticate with.
	 </p>
	*/
	public final String getPassword()
	{
		return password;
	}

	/**
	 <p>
	 Gets or sets the password to authenticate with.
	 </p>
	*/
	public final void setPassword(String value)
	{
		password = value;
	}

	/**
	 <p>
	 Makes the proxy open a tunnel to the host over the stream of a connection to the proxy.
	 </p>
	 @param stream The stream connected to the proxy.
	 @param host The host to reach.
	 @param port The port of the host.
	*/
	public abstract void setUpStream(Stream stream, String host, int port);
}
