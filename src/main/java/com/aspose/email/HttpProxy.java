package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.UriBuilder;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.o.IWebProxy;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.Stream;

import java.net.URI;

/** 
 Provides means to adjust HTTP proxies and other internet proxies.
 
*/
public class HttpProxy extends Proxy implements IWebProxy
{
	/** 
 Initializes the proxy properties. Proxy will be used without authentication.
 
 @param address Host name (or ip address).
 @param port Port number.
*/
	public HttpProxy(String address, int port)
	{
		this(address, port, null, null, HttpAuthenticationMethods.NoAuthentication);
	}
	
	/** 
 Initializes the proxy properties. Proxy will be used with basic authentication.
 
 @param address Host name (or ip address).
 @param port Port number.
 @param username Username.
 @param password Password.
*/
	public HttpProxy(String address, int port, String username, String password)
	{
		this(address, port, username, password, HttpAuthenticationMethods.Basic);
	}
	
	private HttpProxy(String address, int port, String username, String password, byte supportedAuthenticationMethods)
	{
		super(address, port, username, password);
		setSupportedAuthenticationMethods(supportedAuthenticationMethods);
	}
	
	private byte supportedAuthenticationMethods;
	
	/** 
 Gets supported by proxy authentication methods.
 
*/
	public final byte getSupportedAuthenticationMethods()
	{
		return supportedAuthenticationMethods;
	}
	/** 
 Sets supported by proxy authentication methods.
 
*/
	public final void setSupportedAuthenticationMethods(byte value)
	{
		supportedAuthenticationMethods = value;
	}
	
	@Override
	public void setUpStream(Stream stream, String host, int port)
	{
		ArgumentChecks.checkNotNull(stream, ResourceStringDecoder.decode(new byte[]{}));
		
		HttpProxyConnector client = new HttpProxyConnector(this, stream, port, host);
		client.execute();
		
		switch (client.getStatusCode())
		{
			case 200: 
				break;
			case 407: 
				throw new AsposeException("Authentication required. Please, set up your credentials.");
			default: 
				throw new AsposeException(client.getStatusDescription());
		}
	}
	
	/** 
 Gets the credentials which are used for authenticating the connection to internet.
 
*/
	@Override
	public final com.aspose.email.system.ICredentials getCredentials()
	{
		return new NetworkCredential(getUsername(), getPassword());
	}
	public final void setCredentials(ICredentials value)
	{
		if (TypeCast.isInstanceOf(value, NetworkCredential.class))
		{
			NetworkCredential nc = (NetworkCredential) value;
			setUsername(nc.getUserName());
			setPassword(nc.getPassword());
		}
		else
		{
			throw new AsposeNotSupportedException("Specified credential type does not supported.");
		}
	}
	
	/** 
	 Determine whether the proxy should be bypassed for the given Uri. Returns true if the proxy should be bypassed.
	 
	 @param host The Uri of the internet host.
	 @return True if the Proxy server should not be used for host.
	*/
	public boolean isBypassed(java.net.URI host)
	{
		return bypassesHost(InternalUri.fromUri(host));
	}
	
	boolean bypassesHost(InternalUri host)
	{
		return false;
	}
	
	/** 
	 Get the proxy that will be used to recieve the response of the specified Uri.
	 
	 @param destination The Uri of the internet resource.
	 @return A Uri of the internet resource that will send HTTP requests and recieve HTTP responses.
	*/
	public java.net.URI getProxy(java.net.URI destination)
	{
		return buildProxyUri(InternalUri.fromUri(destination));
	}
	
	java.net.URI buildProxyUri(InternalUri ourceUri)
	{
		UriBuilder builder = new UriBuilder(this.getAddress());
		builder.setPort(getPort());
		
		if ((StringHelper.startsWith(getAddress(), ResourceStringDecoder.decode(new byte[]{}), (short)3)) || (StringHelper.startsWith(getAddress(), ResourceStringDecoder.decode(new byte[]{}), (short)3)))
		{
		}
		else
		{
			builder.setScheme((getPort() == 443 ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{})));
		}
		
		return builder.getUri();
	}
	
	@Override
	public InternalUri getProxy(InternalUri destination)
	{
		return InternalUri.fromUri(buildProxyUri(destination));
	}
	
	@Override
	public boolean isBypassed(InternalUri host)
	{
		return bypassesHost(host);
	}
}
