/*
 * Writes primitive values to a Stream as little-endian bytes. Every multi-byte write goes through
 * little, which sends the lowest byte first, and the several names for one width (write(int),
 * writeInt, writeInt32 and so on) all take that same path. A float or double is written as its
 * IEEE bit pattern. Byte arrays and single bytes go straight to the stream. getBaseStream calls
 * flush on the stream before handing it out, and close and dispose both close that stream.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * Writes primitive values little-endian to a stream, as .NET's BinaryWriter: write(int) takes
 * four bytes, write(long) eight, write(short) two, write(byte) one.
 */
public class BinaryWriter implements IDisposable
{
	private final Stream stream;

	public BinaryWriter(Stream stream)
	{
		this(stream, TextEncoding.getUtf8());
	}

	/** The encoding is that of text, which these callers do not write. */
	public BinaryWriter(Stream stream, TextEncoding encoding)
	{
		// The null check comes before canWrite so that a null stream fails with an
		// ArgumentNullException and never reaches the method call.
		if (stream == null)
		{
			throw new ArgumentNullException("output");
		}
		// Writability is checked once, here, and not again before each write.
		if (!stream.canWrite())
		{
			throw new ArgumentException("Stream was not writable.");
		}
		this.stream = stream;
	}

	public Stream getBaseStream()
	{
		flush();
		return stream;
	}

	public Stream getStream()
	{
		return getBaseStream();
	}

	/**
	 * Splits the low count bytes of value out lowest first, so 0x01020304 with count 4 writes 04
	 * 03 02 01. A short or int is widened to long first, and the high bytes past count are
	 * dropped, so a short of -2 with count 2 writes FE FF.
	 */
	private void little(long value, int count)
	{
		byte[] b = new byte[count];
		for (int i = 0; i < count; i++)
		{
			// The cast keeps only the 8 bits shifted down to the bottom.
			b[i] = (byte) (value >>> (8 * i));
		}
		stream.write(b, 0, count);
	}

	public void write(byte[] buffer)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("buffer");
		}
		stream.write(buffer, 0, buffer.length);
	}

	public void write(byte[] buffer, int index, int count)
	{
		stream.write(buffer, index, count);
	}

	public void writeBytes(byte[] buffer)
	{
		write(buffer);
	}

	public void write(byte value)
	{
		stream.writeByte(value);
	}

	public void writeByte(byte value)
	{
		stream.writeByte(value);
	}

	public void write(short value)
	{
		little(value, 2);
	}

	public void writeInt16(short value)
	{
		little(value, 2);
	}

	public void writeUInt16(int value)
	{
		// Only the low 16 bits are written, so 65535 and -1 give the same bytes, FF FF.
		little(value, 2);
	}

	public void writeWord(int value)
	{
		little(value, 2);
	}

	public void write(int value)
	{
		little(value, 4);
	}

	public void writeInt(int value)
	{
		little(value, 4);
	}

	public void writeInt32(int value)
	{
		little(value, 4);
	}

	/**
	 * Takes a long so that values up to 4294967295 fit; only the low 32 bits are written.
	 */
	public void writeUInt32(long value)
	{
		little(value, 4);
	}

	public void write(long value)
	{
		little(value, 8);
	}

	public void writeInt(long value)
	{
		little(value, 8);
	}

	public void writeInt64(long value)
	{
		little(value, 8);
	}

	public void write(float value)
	{
		// 1.0f has the bits 0x3F800000, so it is written as 00 00 80 3F.
		little(Float.floatToIntBits(value), 4);
	}

	public void write(double value)
	{
		little(Double.doubleToLongBits(value), 8);
	}

	public long seek(int offset, int origin)
	{
		return stream.seek(offset, origin);
	}

	public void flush()
	{
		stream.flush();
	}

	public void close()
	{
		stream.close();
	}

	public void dispose()
	{
		close();
	}
}
