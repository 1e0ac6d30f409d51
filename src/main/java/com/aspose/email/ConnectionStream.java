package com.aspose.email;

import com.aspose.email.internal.net.SocketStream;
import com.aspose.email.internal.security.SslStream;
import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;

/**
 * The transport of a connection: the stream of its socket, or the secure stream laid over it once
 * the connection is upgraded. Bytes a reader took but did not use are handed back with writeBytes
 * and are read again before anything new comes from the socket.
 */
class ConnectionStream implements IDisposable
{
	/**
	 * streamLock covers writes and the switch to a secure stream; bufferLock covers the
	 * handed-back bytes. When both are taken, streamLock is always taken first.
	 */
	private final Object streamLock = new Object();
	private final Object bufferLock = new Object();
	private final Socket socket;
	private final SocketStream baseStream;
	private volatile Stream stream;
	private volatile ImapConnectionBase owner;
	private volatile Object state;
	private volatile boolean disposed;

	// bytes handed back by the reader, read before the socket again
	private byte[] pending = new byte[0];
	/**
	 * The bytes still due are pending from pendingOffset on; pending is never null.
	 */
	private int pendingOffset;

	ConnectionStream(Socket socket)
	{
		this.socket = socket;
		this.baseStream = new SocketStream(socket);
		// Starts as the plain socket stream; only upgradeToSsl replaces it.
		this.stream = this.baseStream;
	}

	/** Ties the stream to the connection it carries, with the state of the caller. */
	public final void attach(ImapConnectionBase owner, Object state)
	{
		this.owner = owner;
		this.state = state;
	}

	public final ImapConnectionBase getOwner()
	{
		return this.owner;
	}

	public final Object getState()
	{
		return this.state;
	}

	/** The stream of the socket itself, under any secure layer (a proxy handshake is made on it). */
	public final Stream getSocket()
	{
		return this.baseStream;
	}

	public final Stream getBaseStream()
	{
		return getSocket();
	}

	/** The stream the connection reads and writes now; a secure layer is laid over it. */
	public final Stream getStream()
	{
		return this.stream;
	}

	public final Stream getTransportStream()
	{
		return getStream();
	}

	/** Lays the secure stream over the transport; from then on reads and writes go through it. */
	public final void upgradeToSsl(SslStream secureStream)
	{
		synchronized (this.streamLock)
		{
			synchronized (this.bufferLock)
			{
				// Bytes handed back before the upgrade are dropped and never read through the
				// secure stream.
				this.pending = new byte[0];
				this.pendingOffset = 0;
			}
			this.stream = secureStream;
		}
	}

	public final void upgradeToSecure(SslStream secureStream)
	{
		upgradeToSsl(secureStream);
	}

	public final void setReadTimeout(int milliseconds)
	{
		// Zero or a negative value leaves the current timeout in place.
		if (milliseconds > 0)
		{
			this.socket.setReceiveTimeout(milliseconds);
		}
	}

	public final void setWriteTimeout(int milliseconds)
	{
		if (milliseconds > 0)
		{
			this.socket.setSendTimeout(milliseconds);
		}
	}

	/** Whether bytes handed back by the reader wait to be read again. */
	public final boolean isAtEnd()
	{
		synchronized (this.bufferLock)
		{
			// True while handed-back bytes remain, that is, while the next read is served without
			// the socket.
			return this.pending.length - this.pendingOffset > 0;
		}
	}

	/** Hands bytes back: they are read again, before the bytes still waiting and the socket. */
	public final void writeBytes(byte[] buffer, int offset, int count)
	{
		if (count <= 0)
		{
			return;
		}

		synchronized (this.bufferLock)
		{
			// New bytes go in front of those still waiting: handing back "CD" while "EF" waits
			// gives "CDEF".
			int left = this.pending.length - this.pendingOffset;
			byte[] joined = new byte[count + left];
			System.arraycopy(buffer, offset, joined, 0, count);
			System.arraycopy(this.pending, this.pendingOffset, joined, count, left);
			this.pending = joined;
			// The copy drops the part already read, so the offset restarts at 0.
			this.pendingOffset = 0;
		}
	}

	/** Reads the bytes handed back first, then what comes from the transport. */
	public final int read(byte[] buffer, int offset, int count)
	{
		// A zero count returns 0 without touching the socket, so it can't be taken for a closed
		// connection.
		if (count <= 0)
		{
			return 0;
		}

		synchronized (this.bufferLock)
		{
			int left = this.pending.length - this.pendingOffset;
			// While handed-back bytes wait, only they are returned, even when there are fewer than
			// count; the socket isn't read in the same call.
			if (left > 0)
			{
				int n = Math.min(left, count);
				System.arraycopy(this.pending, this.pendingOffset, buffer, offset, n);
				this.pendingOffset += n;
				// Drops the spent array once it is fully read.
				if (this.pendingOffset >= this.pending.length)
				{
					this.pending = new byte[0];
					this.pendingOffset = 0;
				}
				return n;
			}
		}

		// The socket is read outside both locks, so a blocking read doesn't hold up writes or
		// hand-backs.
		ensureOpen();
		int read = this.stream.read(buffer, offset, count);
		// So for a positive count callers never get 0: end of stream is always an exception.
		if (read <= 0)
		{
			// the other side has closed the connection
			throw new IOException("Unable to read data from the transport connection: the connection was closed.");
		}
		return read;
	}

	public final void write(byte[] buffer, int offset, int count)
	{
		ensureOpen();
		synchronized (this.streamLock)
		{
			this.stream.write(buffer, offset, count);
			// Every write is flushed at once, so a command reaches the server without a separate
			// flush.
			this.stream.flush();
		}
	}

	public final void flush()
	{
		ensureOpen();
		synchronized (this.streamLock)
		{
			this.stream.flush();
		}
	}

	public final boolean isDisposed()
	{
		return this.disposed;
	}

	private void ensureOpen()
	{
		if (this.disposed)
		{
			throw new IOException("The connection was closed.");
		}
	}

	@Override
	public void dispose()
	{
		// A second call returns at once.
		if (this.disposed)
		{
			return;
		}

		this.disposed = true;
		try
		{
			// The secure stream is closed before the socket stream under it; with no upgrade the
			// socket stream is disposed only once.
			if (this.stream != this.baseStream)
			{
				this.stream.dispose();
			}
		}
		catch (RuntimeException ignored)
		{
		}
		finally
		{
			// The socket stream and the socket are released even when closing the secure stream
			// threw, and the socket is released even when disposing the socket stream threw.
			try
			{
				this.baseStream.dispose();
			}
			catch (RuntimeException ignored)
			{
			}
			this.socket.release();
		}
	}
}
