package com.aspose.email.internal.io;

import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * A stream that reads the raw deflate data of another stream unpacked, as .NET's DeflateStream
 * opened to decompress. It reads only; disposing it disposes the inner stream unless leaveOpen.
 */
public class WrappedStream extends Stream
{
	private final Stream inner;
	private final boolean leaveOpen;
	private final InputStream input;
	private long position;

	public WrappedStream(Stream inner, int mode, boolean leaveOpen)
	{
		// Inflater(true) takes raw deflate data with no zlib header or checksum, as DeflateStream
		// expects.
		this(inner, leaveOpen, new InflaterInputStream(Stream.toJava(inner, false), new Inflater(true)));
	}

	/** Reads the inner stream through the unpacking java.io stream given. */
	protected WrappedStream(Stream inner, boolean leaveOpen, InputStream input)
	{
		this.inner = inner;
		this.leaveOpen = leaveOpen;
		this.input = input;
	}

	@Override
	public boolean canRead()
	{
		return true;
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return false;
	}

	@Override
	public long getLength()
	{
		throw new NotSupportedException("This operation is not supported.");
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException("This operation is not supported.");
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotSupportedException("This operation is not supported.");
	}

	/** Reads up to count unpacked bytes; 0 at the end of the data. */
	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		// Returns at once, so the inflater is not called to read nothing.
		if (count == 0)
		{
			return 0;
		}
		try
		{
			int total = 0;
			// InflaterInputStream may return fewer bytes than asked, so this loops until count
			// bytes are read or the data ends. A short result thus means the end.
			while (total < count)
			{
				int n = input.read(buffer, offset + total, count - total);
				if (n <= 0)
				{
					break;
				}
				total += n;
			}
			// position counts unpacked bytes handed out, not bytes read from the inner stream.
			position += total;
			return total;
		}
		catch (java.io.IOException e)
		{
			// Corrupt data surfaces as InvalidDataException, as DeflateStream throws.
			throw new InvalidDataException("The compressed data is not valid: " + e.getMessage(), e);
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		throw new NotSupportedException("This stream does not support writing.");
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException("This operation is not supported.");
	}

	@Override
	public void flush()
	{
	}

	@Override
	public void dispose()
	{
		// leaveOpen keeps the inner stream usable after this one is disposed.
		if (!leaveOpen && inner != null)
		{
			inner.dispose();
		}
	}
}
