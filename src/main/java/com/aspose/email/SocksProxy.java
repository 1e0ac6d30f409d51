package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.Stream;

/** 
 <p>Socks proxy.</p>
*/
public class SocksProxy extends Proxy
{
	private byte versionField;
	private byte supportedAuthenticationMethodsField = 0x01;

	/** 
	 Initializes a new instance of SocksProxy.
	 
	 @param address A string containing the name or IP address of the proxy host to use for TCP connections.
	 @param port The port to use for TCP connections on <paramref name="address"/>.
	*/
	public SocksProxy(String address, int port)
	{
		this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
	}

	/** 
	 Initializes a new instance of SocksProxy.
	 
	 @param address A string containing the name or IP address of the proxy host to use for TCP connections.
	 @param port The port to use for TCP connections on <paramref name="address"/>.
	 @param version The version of Socks used.
	*/
	public SocksProxy(String address, int port, byte version)
	{
		this(address, port, null, null, SocksAuthenticationMethods.NoAuthentication, version);
	}

	/** 
	 Initializes a new instance of SocksProxy.
	 
	 @param address A string containing the name or IP address of the proxy host to use for TCP connections.
	 @param port The port to use for TCP connections on <paramref name="address"/>.
	 @param userID The user ID to use to identify the client.
	*/
	public SocksProxy(String address, int port, String userID)
	{
		this(address, port, userID, null, SocksAuthenticationMethods.NoAuthentication, SocksVersion.SocksV4);
	}

	/** 
	 Initializes a new instance of SocksProxy.
	 
	 @param address A string containing the name or IP address of the proxy host to use for TCP connections.
	 @param port The port to use for TCP connections on <paramref name="address"/>.
	 @param username The user name to use to authenticate the client.
	 @param password The password to use to authenticate the client.
	*/
	public SocksProxy(String address, int port, String username, String password)
	{
		this(address, port, username, password, (byte) (SocksAuthenticationMethods.NoAuthentication | SocksAuthenticationMethods.PlainText), SocksVersion.SocksV5);
	}

	/** 
	 Initializes a new instance of SocksProxy.
	 
	 @param address A string containing the name or IP address of the proxy host to use for TCP connections.
	 @param port The port to use for TCP connections on <paramref name="address"/>.
	 @param username The user name to use to authenticate the client.
	 @param password The password to use to authenticate the client.
	 @param supportedAuthenticationMethods The authentication methods supported by the Socks client
	 @param version The version of Socks used.
	*/
	private SocksProxy(String address, int port, String username, String password, byte supportedAuthenticationMethods, byte version)
	{
		super(address, port, username, password);
		setSupportedAuthenticationMethods(supportedAuthenticationMethods);
		setVersion(version);
	}

	/** 
	 Gets version of Socks used.
	 Returns version of Socks used.
	*/
	public final byte getVersion()
	{
		return versionField;
	}
	public final void setVersion(byte value)
	{
		versionField = value;
	}

	/** 
	 Gets a value indicating what authentication methods is supported by the Socks client.
	 Returns what authentication methods is supported by the Socks client.
	*/
	public final byte getSupportedAuthenticationMethods()
	{
		return supportedAuthenticationMethodsField;
	}
	public final void setSupportedAuthenticationMethods(byte value)
	{
		supportedAuthenticationMethodsField = value;
		if ((value & SocksAuthenticationMethods.PlainText) == SocksAuthenticationMethods.PlainText)
		{
			versionField = SocksVersion.SocksV5;
		}
	}

	@Override
	public void setUpStream(Stream stream, String address, int port)
	{
		ArgumentChecks.checkNotNull(stream, ResourceStringDecoder.decode(new byte[]{}));

		switch (getVersion())
		{
			case SocksVersion.SocksV4:
				connectSocks4(stream, address, port);
				break;
			case SocksVersion.SocksV5:
				connectSocks5(stream, address, port);
				break;
			default:
				break;
		}
	}

	private void connectSocks4(Stream handle, String dstHost, int dstPort)
	{
		Socks4ConnectRequest socks4ConnectRequest = new Socks4ConnectRequest(this, handle, dstPort & 0xFFFF, dstHost);
		socks4ConnectRequest.execute();
		// 90: request granted
		if (socks4ConnectRequest.getStatus() != 90)
		{
			throw new AsposeException(StringHelper.format("Connect request failed. Response status: {0}({1})", new Object[]{EnumExtensions.toString(Socks4ReplyCode.class, socks4ConnectRequest.getStatus()), Integer.valueOf(socks4ConnectRequest.getStatus() & 0xFF)}));
		}
	}

	private void connectSocks5(Stream handle, String dstHost, int dstPort)
	{
		// Handshake
		Socks5MethodNegotiation socks5MethodNegotiation = new Socks5MethodNegotiation(this, handle);
		socks5MethodNegotiation.execute();
		switch (socks5MethodNegotiation.getSelectedMethod())
		{
			case 0:
				// no authentication required
				break;
			case SocksAuthenticationMethods.PlainText:
				// Authentication
				Socks5Authentication socks5Authentication = new Socks5Authentication(this, handle);
				socks5Authentication.execute();
				if (socks5Authentication.isAuthenticated())
					break;
				throw new AsposeException("Authentication failed.");
			default:
				throw new AsposeException("Authentication is not supported");
		}

		// Connect
		Socks5ConnectRequest socks5ConnectRequest = new Socks5ConnectRequest(this, handle, dstPort & 0xFFFF, dstHost);
		socks5ConnectRequest.execute();
		// 0: succeeded
		if (socks5ConnectRequest.getStatus() != 0)
		{
			throw new AsposeException(StringHelper.format("Connect request failed. Response status: {0}({1})", new Object[]{EnumExtensions.toString(Socks5ResponseCode.class, socks5ConnectRequest.getStatus()), Integer.valueOf(socks5ConnectRequest.getStatus() & 0xFF)}));
		}
	}
}
