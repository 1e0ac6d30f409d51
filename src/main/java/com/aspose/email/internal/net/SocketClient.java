package com.aspose.email.internal.net;

import com.aspose.email.IpAddress;
import com.aspose.email.IpEndPoint;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.SocketException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * A datagram (UDP) client: sends a datagram to an end point and receives the answer.
 */
public class SocketClient implements IDisposable
{
	/**
	 * One socket per client: open() makes it on first use and again after close.
	 */
	private final DatagramClientSocket socket = new DatagramClientSocket();

	public DatagramClientSocket getSocket()
	{
		return socket;
	}

	/** Sends the first bytes of the datagram to the end point; returns the count sent. */
	public int send(byte[] datagram, int bytes, IpEndPoint endPoint)
	{
		try
		{
			// Only the bytes of the address are used, so no name lookup happens.
			InetAddress address = InetAddress.getByAddress(endPoint.getAddress().getAddressBytes());
			socket.open().send(new DatagramPacket(datagram, bytes, address, endPoint.getPort()));
			// DatagramSocket.send sends the whole packet or throws, so the count sent is the count
			// asked for.
			return bytes;
		}
		catch (IOException ex)
		{
			throw new SocketException(ex.getMessage());
		}
	}

	/** Receives one datagram; the end point it came from goes into remoteEndPoint[0]. */
	public byte[] receive(IpEndPoint[] remoteEndPoint)
	{
		try
		{
			// 65536 bytes hold the largest UDP payload, so no datagram is cut short.
			byte[] buffer = new byte[65536];
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			socket.open().receive(packet);
			if (remoteEndPoint != null && remoteEndPoint.length > 0)
			{
				remoteEndPoint[0] = new IpEndPoint(new IpAddress(packet.getAddress().getAddress()), packet.getPort());
			}
			// Copy only the received length; the rest of the buffer is unused.
			byte[] data = new byte[packet.getLength()];
			System.arraycopy(buffer, packet.getOffset(), data, 0, data.length);
			return data;
		}
		catch (IOException ex)
		{
			// A receive timeout is an IOException too, so it also arrives as SocketException.
			throw new SocketException(ex.getMessage());
		}
	}

	public void close()
	{
		socket.close();
	}

	public void dispose()
	{
		close();
	}

	/** The datagram socket under the client, opened on first use. */
	public static final class DatagramClientSocket
	{
		private DatagramSocket socket;
		private int receiveTimeout;

		DatagramSocket open() throws java.net.SocketException
		{
			if (socket == null)
			{
				socket = new DatagramSocket();
				// Applies a timeout set through setSocketOption before the socket existed.
				socket.setSoTimeout(receiveTimeout);
			}
			return socket;
		}

		/** Socket level (65535) option 4102 is the receive timeout in milliseconds; others do not apply to datagrams. */
		public void setSocketOption(int level, int name, int value)
		{
			if (name == 4102)
			{
				// Negative values become 0, which for a DatagramSocket means waiting forever;
				// setSoTimeout would reject a negative value.
				receiveTimeout = Math.max(0, value);
				if (socket != null)
				{
					try
					{
						socket.setSoTimeout(receiveTimeout);
					}
					catch (java.net.SocketException ex)
					{
						throw new SocketException(ex.getMessage());
					}
				}
			}
		}

		void close()
		{
			if (socket != null)
			{
				socket.close();
				// Cleared so the next open() makes a new socket with the stored timeout.
				socket = null;
			}
		}
	}
}
