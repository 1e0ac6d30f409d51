package com.aspose.email;

import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.IOException;

/** Opens the transport of a connection: connects a socket to the host and wraps it in a stream. */
final class ConnectionStreamFactory
{
	private ConnectionStreamFactory()
	{
	}

	/**
	 * Connects to the host of the connector for the connection and returns the transport.
	 *
	 * @param connection the connection the transport is for; its client gives the timeout
	 * @param connector the host (or proxy) to connect to
	 * @param timeout the longest time the connect may take; the client's timeout when it is longer
	 * @param asynchronous whether the socket is connected asynchronously
	 */
	static ConnectionStream create(ImapConnectionBase connection, HostConnector connector, TimeSpan timeout, boolean asynchronous)
	{
		// The client's timeout is the ceiling; a given timeout can only shorten the connect. For
		// example, with a client timeout of 30000 and 5 seconds given, the connect gets 5000 ms. A
		// null, zero or negative timeout leaves 30000.
		int timeoutMillis = connection.getProvider().getTimeout();
		if (timeout != null)
		{
			double limit = timeout.getTotalMilliseconds();
			if (limit > 0 && limit < timeoutMillis)
			{
				timeoutMillis = (int) limit;
			}
		}

		IpAddress[] address = new IpAddress[1];
		Socket[] v4 = new Socket[1];
		Socket[] v6 = new Socket[1];
		Socket socket = connector.connect(null, connection, asynchronous, address, v4, v6, timeoutMillis);
		if (socket == null)
		{
			throw new IOException("Unable to create a transport connection.");
		}

		// Reads and writes get the client's full timeout, not the shortened connect limit.
		socket.setReceiveTimeout(connection.getProvider().getTimeout());
		socket.setSendTimeout(connection.getProvider().getTimeout());
		return new ConnectionStream(socket);
	}
}
