/*
 * Defines the abstract byte stream that the io types build on: subclasses supply the core members,
 * and this class adds byte-at-a-time reads and writes, copying, closing, begin/end calls and
 * adapters to java.io. readByte and copyTo are built only on read and treat a read that returns 0
 * as the end of the stream. The begin calls run the operation at once and store its count or
 * exception in a completed result, which end unwraps and rethrows. fromJava and toJava convert in
 * both directions, and a Stream wrapped by toJava comes back as the same object from fromJava.
 */
package com.aspose.email.system.io;

import java.io.InputStream;
import java.io.OutputStream;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.threading.WaitHandle;

/**
 * A sequence of bytes with the members of .NET's Stream. Seek origins: 0 begin, 1 current, 2 end.
 */
public abstract class Stream implements IDisposable
{
	/**
	 * Values for seek's origin argument; the subclasses switch on them and reject any other value.
	 */
	public static final int SEEK_BEGIN = 0;
	public static final int SEEK_CURRENT = 1;
	public static final int SEEK_END = 2;

	public abstract boolean canRead();

	public abstract boolean canSeek();

	public abstract boolean canWrite();

	public abstract long getLength();

	public abstract void setLength(long value);

	public abstract long getPosition();

	public abstract void setPosition(long value);

	/**
	 * readByte, copyTo and the java.io view take a return of 0 as the end of the stream, so an
	 * implementation may return 0 only at the end or when count is 0.
	 */
	public abstract int read(byte[] buffer, int offset, int count);

	public abstract void write(byte[] buffer, int offset, int count);

	public abstract long seek(long offset, int origin);

	public abstract void flush();

	/** The next byte, or -1 at the end of the stream. */
	public int readByte()
	{
		byte[] one = new byte[1];
		// The mask turns a byte read as -1 into 255, so it cannot be mistaken for the end marker.
		return read(one, 0, 1) == 0 ? -1 : one[0] & 0xFF;
	}

	public void writeByte(byte value)
	{
		write(new byte[] { value }, 0, 1);
	}

	public void copyTo(Stream destination)
	{
		// 81920 is the default chunk size.
		copyTo(destination, 81920);
	}

	public void copyTo(Stream destination, int bufferSize)
	{
		if (destination == null)
			throw new ArgumentNullException("destination");
		if (bufferSize <= 0)
			throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
		byte[] buffer = new byte[bufferSize];
		int n;
		// Copies from the current position until read returns 0; the destination's position moves
		// by the same amount, and neither stream is closed.
		while ((n = read(buffer, 0, buffer.length)) > 0)
			destination.write(buffer, 0, n);
	}

	/** Closes the stream: calls dispose(true). */
	public void close()
	{
		dispose(true);
	}

	public void dispose()
	{
		// close and dispose are the same call; subclasses release their resources by overriding
		// dispose(boolean).
		close();
	}

	/** Releases what the stream holds; subclasses override it. */
	protected void dispose(boolean disposing)
	{
	}

	// ---- asynchronous calls, completed before they return

	private static final class CompletedResult implements IAsyncResult
	{
		/**
		 * count is the number of bytes read (0 for writes), and error is the exception the
		 * operation threw; both are kept for end.
		 */
		final Object state;
		final int count;
		final RuntimeException error;

		CompletedResult(Object state, int count, RuntimeException error)
		{
			this.state = state;
			this.count = count;
			this.error = error;
		}

		public boolean isCompleted()
		{
			// The operation ran before the result was made, so the result is always complete.
			return true;
		}

		public Object getAsyncState()
		{
			return state;
		}

		public WaitHandle getAsyncWaitHandle()
		{
			return WaitHandle.signaled();
		}

		public boolean getCompletedSynchronously()
		{
			return true;
		}
	}

	/** A result completed before it is handed back, with its callback called; end reads it (Socket's connect uses it too). */
	public static IAsyncResult complete(int count, RuntimeException error, AsyncCallback callback, Object state)
	{
		IAsyncResult result = new CompletedResult(state, count, error);
		// The callback runs on the calling thread before the result is returned, so it can call
		// end on that result itself.
		if (callback != null)
			callback.invoke(result);
		return result;
	}

	public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
	{
		// A capability failure throws right away. Any other exception from read is held and thrown
		// by endRead, so a disk error in a FileStream read surfaces only from endRead.
		if (!canRead())
			throw new NotSupportedException("Stream does not support reading.");
		int n = 0;
		RuntimeException error = null;
		try
		{
			n = read(buffer, offset, count);
		}
		catch (RuntimeException e)
		{
			error = e;
		}
		return complete(n, error, callback, state);
	}

	public int endRead(IAsyncResult asyncResult)
	{
		return end(asyncResult);
	}

	public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
	{
		if (!canWrite())
			throw new NotSupportedException("Stream does not support writing.");
		// As in beginRead, only the capability check throws here; write failures wait for
		// endWrite.
		RuntimeException error = null;
		try
		{
			write(buffer, offset, count);
		}
		catch (RuntimeException e)
		{
			error = e;
		}
		return complete(0, error, callback, state);
	}

	public void endWrite(IAsyncResult asyncResult)
	{
		end(asyncResult);
	}

	/**
	 * Accepts any result made by complete, whichever stream made it. It rethrows the stored
	 * exception if there is one, and otherwise returns the count, which is 0 for beginWrite
	 * results.
	 */
	public static int end(IAsyncResult asyncResult)
	{
		if (asyncResult == null)
			throw new ArgumentNullException("asyncResult");
		if (!(asyncResult instanceof CompletedResult))
			throw new ArgumentException("Either the IAsyncResult object did not come from the corresponding async method on this type, or the End method was called multiple times with the same IAsyncResult.");
		CompletedResult result = (CompletedResult) asyncResult;
		if (result.error != null)
			throw result.error;
		return result.count;
	}

	// ---- checks for subclasses

	protected static void checkBuffer(byte[] buffer, int offset, int count)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		// When both are negative, offset is the one named.
		if (offset < 0 || count < 0)
			throw new ArgumentOutOfRangeException(offset < 0 ? "offset" : "count", "Non-negative number required.");
		// Written as a subtraction, so offset + count cannot overflow. For a 10-byte array, offset
		// 8 with count 3 gives 2 < 3 and throws; offset 8 with count 2 passes.
		if (buffer.length - offset < count)
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
	}

	// ---- conversions to and from java.io streams

	/** The bytes of a java.io input stream, read to its end, as a seekable stream at position 0. */
	public static Stream fromJava(InputStream stream)
	{
		if (stream == null)
			return null;
		// A view made by toJava gives back its stream itself, at its current position, without
		// copying.
		if (stream instanceof JavaInputView)
			return ((JavaInputView) stream).stream;
		MemoryStream result = new MemoryStream();
		byte[] buffer = new byte[81920];
		try
		{
			int n;
			// read(byte[]) returns -1 at the end, and 0 cannot occur with a non-empty buffer, so
			// "> 0" reads to the end. The input stream is left open.
			while ((n = stream.read(buffer)) > 0)
				result.write(buffer, 0, n);
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
		// Writing left the position at the end; resetting it makes the copy read from the start.
		result.setPosition(0);
		return result;
	}

	/** A write-only stream that writes through to a java.io output stream; closing it flushes but leaves that stream open. */
	public static Stream fromJava(final OutputStream stream)
	{
		if (stream == null)
			return null;
		return new Stream()
		{
			// Counts the bytes written, so getPosition works even though seeking is unsupported.
			private long position;

			public boolean canRead()
			{
				return false;
			}

			public boolean canSeek()
			{
				return false;
			}

			public boolean canWrite()
			{
				return true;
			}

			public long getLength()
			{
				throw new NotSupportedException("Stream does not support seeking.");
			}

			public void setLength(long value)
			{
				throw new NotSupportedException("Stream does not support seeking.");
			}

			public long getPosition()
			{
				return position;
			}

			public void setPosition(long value)
			{
				throw new NotSupportedException("Stream does not support seeking.");
			}

			public long seek(long offset, int origin)
			{
				throw new NotSupportedException("Stream does not support seeking.");
			}

			public int read(byte[] buffer, int offset, int count)
			{
				throw new NotSupportedException("Stream does not support reading.");
			}

			public void write(byte[] buffer, int offset, int count)
			{
				checkBuffer(buffer, offset, count);
				try
				{
					stream.write(buffer, offset, count);
				}
				catch (java.io.IOException e)
				{
					throw new IOException(e.getMessage(), e);
				}
				// Advanced only after the write succeeds.
				position += count;
			}

			public void flush()
			{
				try
				{
					stream.flush();
				}
				catch (java.io.IOException e)
				{
					throw new IOException(e.getMessage(), e);
				}
			}

			@Override
			protected void dispose(boolean disposing)
			{
				flush();
			}
		};
	}

	/**
	 * A java.io input stream that reads this stream; with fromStart, a seekable stream is read from
	 * its beginning. Closing the view leaves the stream open.
	 */
	public static InputStream toJava(Stream stream, boolean fromStart)
	{
		if (stream == null)
			return null;
		// Without fromStart, or for a stream that cannot seek, reading starts at the current
		// position. The view shares that position with the stream, so reading through either moves
		// both.
		if (fromStart && stream.canSeek())
			stream.setPosition(0);
		return new JavaInputView(stream);
	}

	private static final class JavaInputView extends InputStream
	{
		final Stream stream;

		JavaInputView(Stream stream)
		{
			this.stream = stream;
		}

		@Override
		public int read() throws java.io.IOException
		{
			// readByte already returns -1 at the end and 0 to 255 otherwise, matching
			// InputStream.read. Runtime exceptions are wrapped because InputStream callers expect
			// java.io.IOException.
			try
			{
				return stream.readByte();
			}
			catch (RuntimeException e)
			{
				throw new java.io.IOException(e.getMessage(), e);
			}
		}

		@Override
		public int read(byte[] b, int off, int len) throws java.io.IOException
		{
			// A len of 0 must return 0 under the InputStream contract; for any other len, a 0 from
			// the stream means the end and becomes -1.
			if (len == 0)
				return 0;
			try
			{
				int n = stream.read(b, off, len);
				return n == 0 ? -1 : n;
			}
			catch (RuntimeException e)
			{
				throw new java.io.IOException(e.getMessage(), e);
			}
		}

		@Override
		public int available()
		{
			// A stream that cannot seek has no known length, so it reports 0.
			if (!stream.canSeek())
				return 0;
			// The remaining bytes are clamped to the range 0 to Integer.MAX_VALUE, so a position
			// past the length gives 0.
			return (int) Math.max(0, Math.min(Integer.MAX_VALUE, stream.getLength() - stream.getPosition()));
		}
	}
}
