/*
 * Wraps a connected socket's Java input and output streams as a forward-only Stream. Reads and
 * writes go straight to those streams, Java I/O failures become the library's IOException, and
 * every seek-related member throws NotSupportedException. Closing is one-way: the closed flag
 * turns canRead and canWrite false, and the socket is closed on the first close or dispose.
 */
package com.aspose.email.internal.net;

import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/** The stream of a connected socket, as .NET's NetworkStream: closing it closes the socket. */
public class SocketStream extends Stream
{
	private final Socket socket;
	private final InputStream input;
	private final OutputStream output;
	/**
	 * Set once by close; only canRead, canWrite and close look at it.
	 */
	private boolean closed;

	public SocketStream(Socket socket)
	{
		this.socket = socket;
		// Both streams are fetched up front, so a failure to get them surfaces from the
		// constructor as IOException.
		try
		{
			this.input = socket.getSocket().getInputStream();
			this.output = socket.getSocket().getOutputStream();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public Socket getSocket()
	{
		return socket;
	}

	@Override
	public boolean canRead()
	{
		return !closed;
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return !closed;
	}

	@Override
	public long getLength()
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	@Override
	public long getPosition()
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException("This stream does not support seek operations.");
	}

	/** Reads what has come, up to count; 0 when the other side closed. */
	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		try
		{
			// Java signals end of stream with -1, which is mapped to 0 so callers see .NET's
			// end-of-stream value; for example, a closed peer gives -1, returned as 0.
			int n = input.read(buffer, offset, count);
			return n < 0 ? 0 : n;
		}
		catch (java.io.IOException e)
		{
			throw new IOException("Unable to read data from the transport connection: " + e.getMessage(), e);
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		try
		{
			output.write(buffer, offset, count);
		}
		catch (java.io.IOException e)
		{
			throw new IOException("Unable to write data to the transport connection: " + e.getMessage(), e);
		}
	}

	@Override
	public void flush()
	{
		try
		{
			output.flush();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	@Override
	public void close()
	{
		// The guard makes a second close or dispose a no-op, so the socket is closed only once.
		if (!closed)
		{
			closed = true;
			socket.close();
		}
	}

	@Override
	public void dispose()
	{
		close();
	}
}
