package com.aspose.email.internal.sockets;

import com.aspose.email.IpEndPoint;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

/**
 * A TCP client socket, as .NET's Socket: made for an address family (2 IPv4, 23 IPv6), connected,
 * then sent and received on. beginConnect connects at once and then calls back, as the streams of
 * this library do. Socket options are .NET's numbers (level 65535, 4101 send and 4102 receive timeout, 8 keep-alive).
 */
public class Socket implements IDisposable
{
	private final int addressFamily;
	private java.net.Socket socket;
	private IpEndPoint proxyEndPoint;
	private int sendTimeout;
	private int receiveTimeout;
	private boolean keepAlive;
	private boolean disposed;

	public Socket(int addressFamily, int socketType, int protocolType)
	{
		this.addressFamily = addressFamily;
	}

	public static boolean isIPv4Supported()
	{
		return true;
	}

	public static boolean isIPv6Supported()
	{
		// IPv6 counts as supported unless the java.net.preferIPv4Stack property is "true", in any
		// letter case.
		return !"true".equalsIgnoreCase(System.getProperty("java.net.preferIPv4Stack"));
	}

	public int getAddressFamily()
	{
		return addressFamily;
	}

	public boolean isConnected()
	{
		return socket != null && socket.isConnected() && !socket.isClosed();
	}

	/** The connected java.net socket, for the streams that read and write it. */
	public java.net.Socket getSocket()
	{
		return socket;
	}

	public void setSendTimeout(int milliseconds)
	{
		// Only stored; the next connect reads it as its connect timeout.
		sendTimeout = milliseconds;
	}

	public void setReceiveTimeout(int milliseconds)
	{
		receiveTimeout = milliseconds;
		applyOptions();
	}

	public void setSocketOption(int level, int name, int value)
	{
		// Options are picked by name alone. An unknown name changes nothing, but the stored
		// options are still applied again.
		switch (name)
		{
			case 4101:
				sendTimeout = value;
				break;
			case 4102:
				receiveTimeout = value;
				break;
			case 8:
				// Any nonzero value turns keep-alive on.
				keepAlive = value != 0;
				break;
			default:
				break;
		}
		applyOptions();
	}

	/** Connects to this end point in place of the one asked for. */
	public void setProxyEndPoint(IpEndPoint value)
	{
		proxyEndPoint = value;
	}

	public void connect(IpEndPoint endPoint)
	{
		IpEndPoint target = proxyEndPoint != null ? proxyEndPoint : endPoint;
		connect(target.getAddress().getAddressBytes(), target.getPort());
	}

	public void connect(IPEndPoint endPoint)
	{
		// This overload never uses the proxy end point.
		connect(endPoint.getAddress().getAddressBytes(), endPoint.getPort());
	}

	private void connect(byte[] address, int port)
	{
		if (disposed)
		{
			throw new ObjectDisposedException(getClass().getName());
		}
		// A fresh socket for each call. The field is set only once it has connected, so a failed
		// attempt leaves this object as it was.
		java.net.Socket s = new java.net.Socket();
		try
		{
			// The send timeout bounds the connect; 0 or less waits without limit.
			s.connect(new InetSocketAddress(InetAddress.getByAddress(address), port), sendTimeout > 0 ? sendTimeout : 0);
		}
		catch (SocketTimeoutException e)
		{
			close(s);
			throw new SocketException(10060);
		}
		catch (java.io.IOException e)
		{
			close(s);
			// Every connect failure other than a timeout is reported with this one code.
			throw new SocketException(10061);
		}
		socket = s;
		// Options set before connecting take effect here, since applyOptions does nothing without
		// a socket.
		applyOptions();
	}

	public IAsyncResult beginConnect(final IpEndPoint endPoint, AsyncCallback callback, final Object state)
	{
		RuntimeException error = null;
		try
		{
			// Runs on the calling thread. A failure is kept for endConnect to throw rather than
			// thrown here.
			connect(endPoint);
		}
		catch (RuntimeException e)
		{
			error = e;
		}
		return Stream.complete(0, error, callback, state);
	}

	/** Ends a beginConnect: throws what the connection failed with. */
	public void endConnect(IAsyncResult asyncResult)
	{
		Stream.end(asyncResult);
	}

	/** Sends all the bytes; the number sent. */
	public int send(byte[] buffer)
	{
		try
		{
			OutputStream out = connected().getOutputStream();
			out.write(buffer);
			out.flush();
			return buffer.length;
		}
		catch (java.io.IOException e)
		{
			throw new SocketException(10054);
		}
	}

	/** Reads what has come, up to the buffer's length; 0 when the other side closed. */
	public int receive(byte[] buffer)
	{
		try
		{
			InputStream in = connected().getInputStream();
			int n = in.read(buffer);
			// -1 at end of stream becomes 0. An empty buffer also gives 0.
			return n < 0 ? 0 : n;
		}
		catch (SocketTimeoutException e)
		{
			throw new SocketException(10060);
		}
		catch (java.io.IOException e)
		{
			throw new SocketException(10054);
		}
	}

	public void close()
	{
		disposed = true;
		if (socket != null)
		{
			close(socket);
		}
	}

	/** Lets the socket go: closes it. */
	public void release()
	{
		close();
	}

	@Override
	public void dispose()
	{
		close();
	}

	private java.net.Socket connected()
	{
		// Disposal is checked first, so a closed socket reports ObjectDisposedException rather
		// than the not-connected code.
		if (disposed)
		{
			throw new ObjectDisposedException(getClass().getName());
		}
		if (socket == null)
		{
			throw new SocketException(10057);
		}
		return socket;
	}

	private void applyOptions()
	{
		if (socket == null)
		{
			return;
		}
		try
		{
			// setSoTimeout rejects negatives, so 0 or less means no timeout.
			socket.setSoTimeout(receiveTimeout > 0 ? receiveTimeout : 0);
			socket.setKeepAlive(keepAlive);
		}
		catch (java.net.SocketException e)
		{
			throw new SocketException(10022);
		}
	}

	private static void close(java.net.Socket s)
	{
		try
		{
			s.close();
		}
		catch (java.io.IOException e)
		{
			// closing a broken socket
		}
	}
}
