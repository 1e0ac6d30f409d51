/*
 * Runs TLS over another Stream by driving an SSLEngine taken from the SocketFactory's context.
 * authenticateAsClient sets up the engine, sizes three buffers from its session and runs the
 * handshake loop. Read and write throw until that succeeds. Inbound ciphertext collects in netIn
 * and decrypted data in appIn. Each wrap writes its netOut bytes to the inner stream and flushes
 * it. Read and write rerun the handshake loop when a record leaves handshake work pending. Close
 * sends close_notify first.
 */
package com.aspose.email.internal.security;

import com.aspose.email.internal.net.SocketFactory;
import com.aspose.email.internal.settings.ConnectionSettings;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;

/**
 * A TLS client over another stream, as .NET's SslStream: authenticateAsClient does the handshake
 * (the server's certificate and name are checked against the JDK's trust store), then what is
 * written goes out encrypted and what is read comes in decrypted.
 */
public class SslStream extends Stream
{
	/**
	 * A zero-length source for wraps that carry only handshake or closing records.
	 */
	private static final ByteBuffer EMPTY = ByteBuffer.allocate(0);

	private final Stream inner;
	private final boolean leaveInnerStreamOpen;
	private final SocketFactory factory;
	private SSLEngine engine;
	private ByteBuffer netIn;
	private ByteBuffer netOut;
	private ByteBuffer appIn;
	private volatile boolean authenticated;
	private boolean inboundDone;
	private boolean closed;

	public SslStream(Stream inner, boolean leaveInnerStreamOpen, SocketFactory factory)
	{
		this.inner = inner;
		this.leaveInnerStreamOpen = leaveInnerStreamOpen;
		this.factory = factory != null ? factory : new SocketFactory();
	}

	public Stream getInnerStream()
	{
		return inner;
	}

	public boolean isAuthenticated()
	{
		return authenticated;
	}

	/**
	 * The TLS handshake as the client of targetHost. The protocols are .NET's SslProtocols flags
	 * (192 TLS 1.0, 768 TLS 1.1, 3072 TLS 1.2, 12288 TLS 1.3; 0 or 240 the defaults). The client
	 * certificates are not offered: they come without their keys.
	 */
	public synchronized void authenticateAsClient(String targetHost, ConnectionSettings clientCertificates, int protocols, boolean checkCertificateRevocation)
	{
		if (authenticated)
		{
			throw new InvalidOperationException("This operation is only allowed once per object.");
		}
		// The host goes to the engine so HTTPS endpoint identification can check the certificate's
		// name against it; -1 gives no port.
		engine = factory.getContext().createSSLEngine(targetHost, -1);
		engine.setUseClientMode(true);
		SSLParameters parameters = engine.getSSLParameters();
		parameters.setEndpointIdentificationAlgorithm("HTTPS");
		String[] enabled = protocolNames(protocols);
		if (enabled != null)
		{
			parameters.setProtocols(enabled);
		}
		engine.setSSLParameters(parameters);
		// Buffers start at the session's sizes; wrap and unwrap enlarge them when the engine
		// reports overflow.
		netIn = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
		netOut = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
		appIn = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize());
		try
		{
			engine.beginHandshake();
			handshake();
		}
		catch (SSLException e)
		{
			throw new AuthenticationException("Authentication failed: " + e.getMessage(), e);
		}
		// Set only when the handshake ends without exception, so after a failure read and write
		// keep throwing.
		authenticated = true;
	}

	private static String[] protocolNames(int protocols)
	{
		// 0 and 240 keep the JDK defaults; otherwise each matching flag adds a name, so 3072|12288
		// gives TLSv1.2 and TLSv1.3, and flags matching none also fall back to the defaults.
		if (protocols == 0 || protocols == 240)
		{
			return null;
		}
		ArrayList<String> names = new ArrayList<String>();
		if ((protocols & 192) != 0)
		{
			names.add("TLSv1");
		}
		if ((protocols & 768) != 0)
		{
			names.add("TLSv1.1");
		}
		if ((protocols & 3072) != 0)
		{
			names.add("TLSv1.2");
		}
		if ((protocols & 12288) != 0)
		{
			names.add("TLSv1.3");
		}
		return names.isEmpty() ? null : names.toArray(new String[0]);
	}

	/** Drives the handshake until the engine needs nothing more. */
	private void handshake() throws SSLException
	{
		SSLEngineResult.HandshakeStatus status = engine.getHandshakeStatus();
		while (true)
		{
			// Delegated tasks run on this thread; any status other than the four listed, such as
			// FINISHED or NOT_HANDSHAKING, ends the loop.
			switch (status)
			{
				case NEED_TASK:
					Runnable task;
					while ((task = engine.getDelegatedTask()) != null)
					{
						task.run();
					}
					status = engine.getHandshakeStatus();
					break;
				case NEED_WRAP:
					status = wrap(EMPTY).getHandshakeStatus();
					break;
				case NEED_UNWRAP:
				case NEED_UNWRAP_AGAIN:
					SSLEngineResult r = unwrap();
					// A null result means the inner stream ended before the handshake finished.
					if (r == null)
					{
						throw new SSLException("The connection was closed during the handshake.");
					}
					if (r.getStatus() == SSLEngineResult.Status.CLOSED)
					{
						throw new SSLException("The server closed the secure session during the handshake.");
					}
					status = r.getHandshakeStatus();
					break;
				default:
					return;
			}
		}
	}

	/** Encrypts what src holds (or a handshake record) and sends it. */
	private SSLEngineResult wrap(ByteBuffer src) throws SSLException
	{
		while (true)
		{
			// netOut is cleared before every wrap, so its bytes must be sent before the next one.
			netOut.clear();
			SSLEngineResult r = engine.wrap(src, netOut);
			if (r.getStatus() == SSLEngineResult.Status.BUFFER_OVERFLOW)
			{
				// Overflow doubles the buffer, or raises it to the packet size, and retries the
				// wrap.
				netOut = ByteBuffer.allocate(Math.max(netOut.capacity() * 2, engine.getSession().getPacketBufferSize()));
				continue;
			}
			netOut.flip();
			if (netOut.hasRemaining())
			{
				byte[] bytes = new byte[netOut.remaining()];
				netOut.get(bytes);
				inner.write(bytes, 0, bytes.length);
				inner.flush();
			}
			return r;
		}
	}

	/** Decrypts one record into appIn, reading from the inner stream as needed; null at its end. */
	private SSLEngineResult unwrap() throws SSLException
	{
		while (true)
		{
			// netIn stays in write mode between calls: it is flipped for the engine, then
			// compacted, even when unwrap throws, so a partial record's bytes stay at its front.
			netIn.flip();
			SSLEngineResult r;
			try
			{
				r = engine.unwrap(netIn, appIn);
			}
			finally
			{
				netIn.compact();
			}
			switch (r.getStatus())
			{
				case BUFFER_OVERFLOW:
					appIn = grow(appIn, engine.getSession().getApplicationBufferSize());
					continue;
				case BUFFER_UNDERFLOW:
					// Underflow means a partial record: a full netIn is grown first, then up to
					// its free space is read from the inner stream.
					if (netIn.remaining() == 0)
					{
						netIn = grow(netIn, engine.getSession().getPacketBufferSize());
					}
					byte[] chunk = new byte[netIn.remaining()];
					int n = inner.read(chunk, 0, chunk.length);
					// A read of zero or fewer bytes counts as end of stream.
					if (n <= 0)
					{
						return null;
					}
					netIn.put(chunk, 0, n);
					continue;
				default:
					return r;
			}
		}
	}

	private static ByteBuffer grow(ByteBuffer buffer, int atLeast)
	{
		// Capacity becomes at least double and at least held bytes plus atLeast: capacity 100
		// holding 90 with 150 needed gives max(200, 240) = 240.
		ByteBuffer bigger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + atLeast));
		// The old buffer is in write mode, so flipping it exposes exactly its held bytes for the
		// copy.
		buffer.flip();
		bigger.put(buffer);
		return bigger;
	}

	private void checkAuthenticated()
	{
		if (!authenticated)
		{
			throw new InvalidOperationException("This operation is only allowed using a successfully authenticated context.");
		}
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

	/** Reads decrypted bytes, up to count; 0 when the server has ended the session. */
	@Override
	public synchronized int read(byte[] buffer, int offset, int count)
	{
		checkAuthenticated();
		if (count == 0)
		{
			return 0;
		}
		try
		{
			// Loops because a record may carry no application data, for example a handshake
			// message.
			while (appIn.position() == 0)
			{
				if (inboundDone)
				{
					return 0;
				}
				SSLEngineResult r = unwrap();
				// Once inbound has ended, this read and every later one return 0.
				if (r == null || r.getStatus() == SSLEngineResult.Status.CLOSED)
				{
					inboundDone = true;
					continue;
				}
				if (r.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING
					&& r.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.FINISHED)
				{
					handshake();
				}
			}
		}
		catch (SSLException e)
		{
			throw new IOException("Unable to read data from the transport connection: " + e.getMessage(), e);
		}
		// Decrypted bytes beyond count stay in appIn for the next read.
		appIn.flip();
		int n = Math.min(count, appIn.remaining());
		appIn.get(buffer, offset, n);
		appIn.compact();
		return n;
	}

	@Override
	public synchronized void write(byte[] buffer, int offset, int count)
	{
		checkAuthenticated();
		// Each wrap consumes part of src, so the loop runs until every byte of offset to
		// offset+count has been sent.
		ByteBuffer src = ByteBuffer.wrap(buffer, offset, count);
		try
		{
			while (src.hasRemaining())
			{
				SSLEngineResult r = wrap(src);
				if (r.getStatus() == SSLEngineResult.Status.CLOSED)
				{
					throw new IOException("The secure session has been closed.");
				}
				if (r.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING
					&& r.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.FINISHED)
				{
					handshake();
				}
			}
		}
		catch (SSLException e)
		{
			throw new IOException("Unable to write data to the transport connection: " + e.getMessage(), e);
		}
	}

	@Override
	public void flush()
	{
		inner.flush();
	}

	/** Ends the secure session (close_notify) and closes the inner stream unless it is to be left open. */
	@Override
	public synchronized void close()
	{
		// A second close returns at once.
		if (closed)
		{
			return;
		}
		closed = true;
		// close_notify goes out only after a successful handshake; failures while sending it are
		// ignored and the stream still counts as closed.
		if (engine != null && authenticated)
		{
			engine.closeOutbound();
			try
			{
				while (!engine.isOutboundDone())
				{
					wrap(EMPTY);
				}
			}
			catch (RuntimeException | SSLException e)
			{
				// the other side may be gone already
			}
		}
		if (!leaveInnerStreamOpen)
		{
			inner.close();
		}
	}

	@Override
	public void dispose()
	{
		close();
	}
}
