package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.Dns;
import com.aspose.email.internal.net.HostEntry;
import com.aspose.email.IpAddress;
import com.aspose.email.IpEndPoint;
import com.aspose.email.internal.net.ServicePointManager;
import com.aspose.email.internal.net.SocketFactory;
import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.x509.X509Certificate;
import com.aspose.email.internal.x509.X509Chain;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.SocketException;

import java.net.IDN;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** 
 Class responsible for rotating connection attempts across resolved addresses.
 Host name is resolved on first connection, result is used for rotating connections across resolved addresses.
*/
class HostConnector
{
	/** 
	 Certificate check callback that accepts every certificate.
	*/
	public static boolean alwaysAccept(Object sender, X509Certificate certificate, X509Chain chain,
		int sslPolicyErrors)
	{
        return true;
	}
	
	/**
	 Original host name.
	 */
	private final String host;
	/** 
	 Stored port number originally to connect to.
	*/
	private final int port;
	/** 
	 Pre-resolved addresses to connect to.
	*/
	private IpAddress[] addresses;
	/** 
	 Index of address to use first for next connection.
	*/
	private int addressIndex;
	/** 
	 Whether the address index was set by a successful connection.
	*/
	private boolean addressIndexFixed;
	/** 
	 All addresses have failed.
	*/
	private boolean addressesExhausted;
	/** 
	 Last time the addresses lookup was performed.
	*/
	private DateTime lastLookupTime = new DateTime();
	/** 
	 Result of the check of the resolved addresses.
	*/
	private boolean usingFallback;
	/** 
	 Data of the last checked certificate.
	*/
	private Object proxyState;
	private ImapConnectionBase proxySettings;

	/** 
	 Callback for asynchronous connection attempts.
	*/
	private static final AsyncCallback asyncCallback = new AsyncCallback()
	{
		@Override
		public void invoke(IAsyncResult arg0)
		{
			  onConnectCompleted(arg0);
		}
	};

	private static final Object lock = new Object();

	/** 
	 Creates instance.
	 
	 @param host
	 Host name.
	 @param port
	 Port number.
	*/
	public HostConnector(String host, int port)
	{
		if (!isAscii(host))
		{
			this.host = IDN.toASCII(host);
		}
		else
		{
			this.host = host;
		}

		this.port = port;
	}
	
	private static boolean isAscii(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return true;
		}
		
		for(int i = 0; i < value.length(); i++)
		{
			if((int)value.charAt(i) > 0x7F)
			{
				return false;
			}
		}
		
		return true;
	}

	/** 
	 Stores the certificate data, then validates the certificate with the registered callback
	 or, when there is none, accepts it only if there are no SSL policy errors.
	 
	 @param sender
	 Sender
	 @param certificate
	 Certificate
	 @param chain
	 Chain
	 @param sslPolicyErrors
	 SSL errors if any.
	 @return Whether certificate should be accepted or not.
	*/
	private boolean delegateCertificateCheck(Object sender, X509Certificate certificate,
		X509Chain chain, int sslPolicyErrors)
	{
		this.setProxyState(certificate);

		return (ServicePointManager.getCertificateValidationCallback() == null) ? (sslPolicyErrors == 0) 
				: ServicePointManager.getCertificateValidationCallback().validate(sender, certificate, chain, sslPolicyErrors);
	}

	/** 
	 Creates a certificate check callback that stores the certificate data before checking it.
	 
	 @param owner
	 Certificate validator.
	 @param state
	 State object.
	 @return Callback.
	*/
	final CertificateValidationCallback createCertificateCallback(CertificateValidator owner,
		final Object state)
	{
		return new CertificateValidationCallback()
		{
			@Override
			public boolean validate(Object arg0, X509Certificate arg1, X509Chain arg2, int arg3)
			{
				  return HostConnector.this.delegateCertificateCheck(arg0, arg1, arg2, arg3);
			}
		};
	}

	/** 
	 Creates the TLS set-up of a secure connection: the JDK's default trust manager checks the
	 server certificate, and the certificate check callback decides with its result
	 (4: chain errors, as .NET's SslPolicyErrors.RemoteCertificateChainErrors).
	 
	 @param state State object.
	 @param options The settings of the client.
	 @return The socket factory.
	*/
	final SocketFactory createSocketFactory(Object state, ImapCommandTarget options)
	{
		final CertificateValidationCallback callback = createCertificateCallback(null, state);
		try
		{
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			X509TrustManager found = null;
			for (TrustManager manager : factory.getTrustManagers())
			{
				if (manager instanceof X509TrustManager)
				{
					found = (X509TrustManager) manager;
					break;
				}
			}

			final X509TrustManager defaultTrust = found;
			TrustManager checking = new X509TrustManager()
			{
				@Override
				public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException
				{
					defaultTrust.checkClientTrusted(chain, authType);
				}

				@Override
				public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException
				{
					int errors = 0;
					try
					{
						defaultTrust.checkServerTrusted(chain, authType);
					}
					catch (CertificateException e)
					{
						errors = 4;
					}

					X509Certificate certificate = chain != null && chain.length > 0 ? new X509Certificate(chain[0]) : null;
					if (!callback.validate(HostConnector.this, certificate, new X509Chain(), errors))
					{
						throw new CertificateException("The remote certificate is invalid according to the validation procedure.");
					}
				}

				@Override
				public java.security.cert.X509Certificate[] getAcceptedIssuers()
				{
					return defaultTrust.getAcceptedIssuers();
				}
			};

			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { checking }, null);
			return new SocketFactory(context);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** 
	 Stores the certificate data for reference.
	 
	 @param certificate Certificate.
	*/
	final void setProxyState(X509Certificate certificate)
	{
		if (certificate != null)
		{
			proxyState = certificate.getHandle();
		}
		else
		{
			proxyState = null;
		}
	}

	/** 
	 Connects to the host with by rotating DNS-resolved adresses.
	 
	 @param request Connection request.
	 @param proxyContext Proxy context.
	 @param asynchronous Whether the connection is made asynchronously.
	 @param address Returns address that was used for connection.
	 @param v4Transport Returns IPv4 socket.
	 @param v6Transport Returns IPv6 socket.
	 @param sendTimeout Operation timeout.
	 @return Connected transport channel.
	*/
	final Socket connect(ConnectionRequest request,
		Object proxyContext, boolean asynchronous, IpAddress[] address, /*out*/ Socket[] v4Transport, /*out*/ Socket[] v6Transport, int sendTimeout)
	{
		Socket v4Trans = null;
		Socket v6Trans = null;
		try
		{
            Socket tmpVar = null;
            com.aspose.email.system.exceptions.Exception temp_e = null;
            address[0] = null;

            // IPv4 TCP stream socket
            if (Socket.isIPv4Supported())
            {
                v4Trans = new Socket(2, 1, 6);
            }

            // IPv6 TCP stream socket
            if (Socket.isIPv6Supported())
            {
                v6Trans = new Socket(23, 1, 6);
            }

            ImapConnectionBase proxySettings = TypeCast.safeCast(proxyContext, ImapConnectionBase.class);
            if (proxySettings != null)
            {
                this.proxySettings = proxySettings;
            }

            v4Transport[0] = v4Trans;
            v6Transport[0] = v6Trans;

            ConnectState state = null;
            if (asynchronous)
            {
                state = new ConnectState(this, request, proxyContext, v4Trans, v6Trans);
            }

            Socket[] t1 = new Socket[]{ tmpVar };
            com.aspose.email.system.exceptions.Exception[] e1 = new com.aspose.email.system.exceptions.Exception[] {temp_e };

            int ret = tryConnect(v4Trans, v6Trans, t1, address,
                                    state, sendTimeout, e1);

            tmpVar = t1[0];
            temp_e = e1[0];
            // 13: connection continues asynchronously on the sockets, which stay open for it
            if (ret == 13)
            {
                return null;
            }

            if (ret != 0)
            {
                String temp_str = EnumExtensions.toString(ProtocolCodeEnum.class, ret);
                throw new IOException(temp_str, temp_e);
            }

            if (tmpVar == null)
            {
                throw new IOException("Unable to create a transport connection.");
            }
            releaseUnused(v4Trans, v6Trans, tmpVar);
            return tmpVar;
		}
		catch (Throwable  eoe)
		{
			releaseBoth(v4Trans, v6Trans);
			if (eoe instanceof RuntimeException)
			{
				throw (RuntimeException) eoe;
			}
			throw new RuntimeException(eoe);
		}

	}

	/** 
	 Releases the socket that was not used.
	 
	 @param ipv4
	 IPv4 socket.
	 @param ipv6
	 IPv6 socket.
	 @param connected
	 Connected socket.
	*/
	private void releaseUnused(Socket ipv4, Socket ipv6,
		Socket connected)
	{
		// 2: IPv4 address family
		if (connected.getAddressFamily() == 2)
		{
			if (ipv6 != null)
			{
				ipv6.release();
			}
		}
		else
		{
			if (ipv4 != null)
			{
				ipv4.release();
			}
		}

	}

	/**
	 Releases both protocol connection sockets.
	 @param ipv4 IpV4 socket.
	 @param ipv6 IpV6 socket.
	 */
	private void releaseBoth(Socket ipv4, Socket ipv6)
	{
		if (ipv6 != null)
		{
			ipv6.release();
		}

		if (ipv4 != null)
		{
			ipv4.release();
		}

	}

	/** 
	 Tries to connect to the server with specified IPv4 and IPv6 sockets.
	 
	 @param ipv4 IP v4 protocol socket.
	 @param ipv6 IP v6 protocol socket (may be null if IPv6 is not available).
	 @param connected Variable to return connected transport.
	 @param usedAddress Returns address that was used for connection.
	 @return Operation result.
	*/
	private int tryConnect(Socket ipv4, Socket ipv6, Socket[] connected, IpAddress[] usedAddress, ConnectState
		state, int receiveTimeout, com.aspose.email.system.exceptions.Exception[] exception /*out */)
	{
		return tryConnectAddresses(false, ipv4, ipv6, connected, usedAddress, state,
			null, receiveTimeout, exception);
	}

	/** 
	 Tries to connect to the server with specified IPv4 and IPv6 sockets.
	 
	 @param failedConnectAttempted Connect was attempted onto already failed socket.
	 @param ipv4 IP v4 protocol socket.
	 @param ipv6 IP v6 protocol socket (may be null if IPv6 is not available).
	 @param connected Variable to return connected transport.
	 @param usedAddress Returns address that was used for connection.
	 @param state Connection state.
	 @param asyncResult Asynchronous operation result.
	 @param exception Returns exception.
	 @return ProtocolCodeEnum regarding the result.
	*/
	private int tryConnectAddresses(boolean failedConnectAttempted, Socket ipv4, Socket ipv6,
		Socket[] connected, IpAddress[] usedAddress, ConnectState state, IAsyncResult
		asyncResult, int receiveTimeout, RuntimeException[] exception)
	{
		IAsyncResult ar = asyncResult;
		exception[0] = null;
		boolean addressResolved = false;
        IpAddress[] addrs = null;

		for (int pass = 0; pass < 2; pass++)
		{
			int tried = 0;
			int skipped = 0;
			if (ar == null)
			{
                int[] firstIndex = new int[] { 0 };
                boolean[] resolved = new boolean[] { addressResolved };
                addrs = resolveAddresses(firstIndex, addrs, resolved);
                tried = firstIndex[0];
                addressResolved = resolved[0];
				if (addrs == null || addrs.length == 0)
				{
					// no addresses to connect
					break;
				}

				if (addressResolved)
				{
					break;
				}
			}
			else
			{
				addrs = state.addresses;
				tried = state.addressIndex;
				skipped = state.attemptCount;
				pass = state.pass;
			}

			// split the timeout between the addresses
			if (receiveTimeout > 0)
			{
				receiveTimeout = receiveTimeout / addrs.length;

				if (receiveTimeout == 0)
				{
					receiveTimeout = 1;
				}

			}

			// try each address once, starting from the remembered index
			while (skipped < addrs.length)
			{
				IpAddress ipAddr = addrs[tried];
				try
				{
					// pick the socket matching the address family
					Socket socket = null;
					IpEndPoint addrep = new IpEndPoint(ipAddr, port);
					if (addrep.getAddress().getAddressFamily() == 2)
					{
						socket = ipv4;
					}
					else
					{
						socket = ipv6;
					}

					socket.setSendTimeout(receiveTimeout);
					socket.setReceiveTimeout(receiveTimeout);

					if (proxySettings != null && proxySettings.getSocketSettings() != null && proxySettings.getSocketSettings().endPointMapper != null)
					{
						try
						{
							InetSocketAddress endpoint = new InetSocketAddress(InetAddress.getByAddress(addrep.getAddress().getAddressBytes()),
									addrep.getPort());
	
							InetSocketAddress proxy = proxySettings.getSocketSettings().endPointMapper.invoke(endpoint);

							if (proxy != null)
							{
								socket.setProxyEndPoint(new IpEndPoint(new IpAddress(proxy.getAddress().getAddress()), proxy.getPort()));
							}
						}
						catch (UnknownHostException uhe) 
						{
						}
					}

					if (state != null)
					{
						if (ar == null)
						{
							state.addresses = addrs;
							state.addressIndex = tried;
							state.attemptCount = skipped;
							state.pass = pass;
							state.connectFailed = failedConnectAttempted;
							socket.beginConnect(addrep, asyncCallback, state);
							return 13;
						}
						else
						{
							IAsyncResult localAr = ar;
							ar = null;

							socket.endConnect(localAr);
						}
					}
					else
					{
						socket.connect(addrep);
					}

					connected[0] = socket;
					usedAddress[0] = ipAddr;
                    exception[0] = null;
					// remember the address that worked
					updateAddressIndex(addrs, tried);
					return 0;
				}
				catch (com.aspose.email.system.exceptions.ObjectDisposedException od)
				{
					return 6;
				}
				catch (RuntimeException ie)
				{
					if (ProviderRegistry.isFatalException(ie))
					{
						throw ie;
					}
					
					exception[0] = ie;
					failedConnectAttempted = true;
					skipped += 1;
					tried += 1;
					if (tried >= addrs.length)
					{
						tried = 0;
					}

				}
			}
		}

		markAddressesExhausted(addrs);

		return failedConnectAttempted ? 2 
				: (addressResolved ? 14 
						: 2);
	}

	/** 
	 Marks all resolved addresses as invalid.
	 
	 @param addrs Addresses got from DNS.
	*/
	private void markAddressesExhausted(IpAddress[] addrs)
	{
		if (addrs == addresses)
		{
			synchronized (lock)
			{
				if (addrs == addresses)
				{
					addressesExhausted = true;
				}

			}

		}

	}

	/** 
	 Stores the index of the address that was used for the connection.
	 
	 @param addrs Updated addresses list.
	 @param index New index.
	*/
	private void updateAddressIndex(IpAddress[] addrs, int index)
	{
		if (addrs == addresses && (addressIndex != index || !addressIndexFixed))
		{
			synchronized (lock)
			{
				if (addrs == addresses)
				{
					addressIndex = index;
					addressIndexFixed = true;
				}

			}

		}

	}

	/** 
	 Called when connection has completed.
	 
	 @param arr Async results.
	*/
	private static void onConnectCompleted(IAsyncResult arr)
	{
		ConnectState state = (ConnectState)arr.getAsyncState();
		Socket socket = null;
		IpAddress address = null;
		com.aspose.email.system.exceptions.Exception err = null;
		int resultCode = 2;
		try
		{
            com.aspose.email.system.exceptions.Exception err1 = null;
			Socket[] tmp2 = { socket };
			IpAddress[] tmp3 = { address };
			com.aspose.email.system.exceptions.Exception[] tmp = { err1 };
            resultCode = state.connector.tryConnectAddresses(state.connectFailed,
									state.ipv4Socket, state.ipv6Socket, tmp2, tmp3,
									state, arr, 300000, tmp);
			socket = tmp2[0];
			address = tmp3[0];
			err1 = tmp[0];
		}
		catch (SocketException soe)
		{
			err = soe;
		}
        catch (com.aspose.email.system.exceptions.ObjectDisposedException ode)
		{
			err = ode;
		}

		if (resultCode == 13)
		{
			return;
		}
		else
            if (resultCode == 0)
            {
                try
                {
                    state.connector.releaseUnused(state.ipv4Socket, state.ipv6Socket, socket);
                }
                catch (SocketException soe)
                {
                    err = soe;
                }
                catch (com.aspose.email.system.exceptions.ObjectDisposedException ode)
                {
                    err = ode;
                }
            }
            else
            {
                err = new AsposeException();
              }

		try
		{
			state.handler.complete(state.context, err, socket, address);
		}
		catch (RuntimeException ex)
		{
			if (socket != null)
			{
				return;
			}

			throw ex;
		}

	}

	/** 
	 Checks whether the last address lookup is old enough to be repeated.
	 
	 @return True if the lookup should be performed again.
	*/
	private boolean isRetryDue()
	{
		int delay = 1000;
		if (delay == 300000)
		{
			return false;
		}
		else
		{
			return DateTime.op_LessThan(DateTime.op_Addition(lastLookupTime, new TimeSpan(0, 0,
				0, 0, delay)), DateTime.getUtcNow());
		}

	}

	/** 
	 Refreshes addresses to try.
	 
	 @param result Lookup result.
	*/
	private void refreshAddresses(HostEntry result)
	{
		boolean oldFallback = this.usingFallback;
		boolean firstLookup = addresses == null;
		usingFallback = allAddressesValid(result.getAddressList());
		addresses = result.getAddressList();
	}

	/** 
	 Checks whether every address is a loopback one or is found in the list from the provider registry.
	 
	 @return True if all addresses pass the check.
	*/
	private static boolean allAddressesValid(IpAddress[] addresses)
	{
		IpAddress[] fallback = null;
		try
		{
			fallback = Dns.getHostEntry(Dns.getHostName()).getAddressList();
		}
		catch (RuntimeException ex)
		{
			if (ProviderRegistry.isFatalException(ex))
			{
				throw ex;
			}
		}


		int i;
		for (i = 0; i < addresses.length; i++)
		{
			if (!IpAddress.isLoopback(addresses[i]))
			{
				if (fallback == null)
				{
					break;
				}
				
				int j;
				for (j = 0; j < fallback.length; j++)
				{
					if (addresses[i].equals(fallback[j]))
					{
						break;
					}
				}
				
				if (j >= fallback.length)
					break;
			}
		}

		return i == addresses.length;
	}

	/** 
	 Get list of resolved addresses.
	 
	 @param i Index for the first ip address to try.
	 @param addrs Previous set of addresses.
	 @param resolved Returns
	 @return Addresses to use with connection.
	*/
	private IpAddress[] resolveAddresses(int[] i, IpAddress[] addrs, boolean[] resolved)
	{
		HostEntry dns = null;
		i[0] = 0;
		boolean performLookup = false;
		boolean failed = false;
		resolved[0] = false;
		synchronized (lock)
		{
			if (addrs != null && !addressIndexFixed && !addressesExhausted
				&& addrs == addresses)
			{
				return null;
			}

			if (addresses == null || addressesExhausted || addrs == addresses || isRetryDue())
			{
				addressIndex = 0;
				addressIndexFixed = false;
				addressesExhausted = false;
				DateTime.getUtcNow().CloneTo(lastLookupTime);
				performLookup = true;
			}

		}


		if (performLookup)
		{
			try
			{
                IpAddress[] addr = new IpAddress[] { null };
                IpAddress.tryParse(host, addr);
                IpAddress cached = addr[0];
                if (cached != null)
                {
                    dns = new HostEntry();
                    dns.setAddressList(new IpAddress[] { cached });
                }
                else
                {
                    dns = Dns.getHostEntry(host);
                    if (resolved[0])
                    {
                        failed = true;
                    }
                }
			}
			catch (RuntimeException dnsEx)
			{
				if (ProviderRegistry.isFatalException(dnsEx))
				{
					throw dnsEx;
				}

				failed = true;
			}

		}


		synchronized (lock)
		{
			if (performLookup)
			{
				addresses = null;
				if (!failed && dns != null && dns.getAddressList() != null && dns.getAddressList().length > 0)
				{
					refreshAddresses(dns);
				}

			}

			if (addresses == null || addresses.length <= 0)
			{
				return null;
			}

			i[0] = addressIndex;
            return addresses;
		}

	}

	/** 
	 Gets host name specified in constructor. It's the original host name.
	*/
	final String getHost()
	{
		return host;
	}

	/** 
	 Gets port number specified in constructor.
	*/
	final int getPort()
	{
		return port;
	}
}
