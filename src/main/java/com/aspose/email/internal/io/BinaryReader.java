package com.aspose.email.internal.io;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Reads little-endian primitive values and text from a stream, as .NET's BinaryReader.
 * Text is read in the given encoding, UTF-8 by default.
 */
public class BinaryReader implements IDisposable
{
	private Stream stream;
	private final Charset charset;

	public BinaryReader(Stream stream)
	{
		this(stream, TextEncoding.getUtf8());
	}

	public BinaryReader(Stream stream, TextEncoding encoding)
	{
		if (stream == null)
		{
			// The parameter name matches .NET's BinaryReader.
			throw new ArgumentNullException("input");
		}
		if (!stream.canRead())
		{
			throw new ArgumentException("Stream was not readable.");
		}
		this.stream = stream;
		Charset cs = TextEncoding.toCharset(encoding);
		// UTF-8 is used when the encoding maps to no Java charset.
		this.charset = cs != null ? cs : Charset.forName("UTF-8");
	}

	public Stream getBaseStream()
	{
		return stream;
	}

	public Stream getStream()
	{
		return stream;
	}

	private Stream open()
	{
		if (stream == null)
		{
			// After close the stream is null, so every read throws this.
			throw new IOException("Cannot access a closed file.");
		}
		return stream;
	}

	/** Reads exactly count bytes or fails at the end of the stream. */
	private byte[] fill(int count)
	{
		byte[] b = new byte[count];
		int done = 0;
		while (done < count)
		{
			int n = open().read(b, done, count - done);
			// A read of zero or less means the end; the bytes gathered so far are dropped with the
			// exception.
			if (n <= 0)
			{
				throw new IOException("Unable to read beyond the end of the stream.");
			}
			done += n;
		}
		return b;
	}

	private long little(int count)
	{
		byte[] b = fill(count);
		long v = 0;
		for (int i = count - 1; i >= 0; i--)
		{
			// Built from the last byte down: bytes 01 02 give 0x0201, which is 513.
			v = (v << 8) | (b[i] & 0xFF);
		}
		return v;
	}

	public int read(byte[] buffer, int index, int count)
	{
		return open().read(buffer, index, count);
	}

	/** Reads up to count bytes: fewer at the end of the stream. */
	public byte[] readBytes(int count)
	{
		if (count < 0)
		{
			throw new ArgumentException("Non-negative number required.");
		}
		byte[] b = new byte[count];
		int done = 0;
		while (done < count)
		{
			int n = open().read(b, done, count - done);
			if (n <= 0)
			{
				break;
			}
			done += n;
		}
		// A short read gives a shorter copy and never throws.
		return done == count ? b : java.util.Arrays.copyOf(b, done);
	}

	public byte readByte()
	{
		int b = open().readByte();
		if (b < 0)
		{
			throw new IOException("Unable to read beyond the end of the stream.");
		}
		return (byte) b;
	}

	public short readInt16()
	{
		// The short cast reinterprets the sign: FF FF gives -1, where readUInt16 gives 65535.
		return (short) little(2);
	}

	public int readUInt16()
	{
		return (int) little(2);
	}

	public int readWord()
	{
		return readUInt16();
	}

	public int readInt32()
	{
		return (int) little(4);
	}

	public int readInt()
	{
		return readInt32();
	}

	public long readUInt32()
	{
		// Four bytes in a long stay non-negative: FF FF FF FF gives 4294967295.
		return little(4);
	}

	public long readInt64()
	{
		// Eight bytes fill the long, so the sign comes from the last byte.
		return little(8);
	}

	public long readInt64Value()
	{
		return readInt64();
	}

	public float readFloat()
	{
		return Float.intBitsToFloat(readInt32());
	}

	public double readDouble()
	{
		return Double.longBitsToDouble(readInt64());
	}

	/** Reads count characters in the reader's encoding (fewer at the end of the stream). */
	public char[] readChars(int count)
	{
		StringBuilder sb = new StringBuilder(count);
		while (sb.length() < count)
		{
			int c = readChar(sb);
			if (c < 0)
			{
				break;
			}
		}
		return sb.toString().toCharArray();
	}

	/** Decodes the next character into sb; -1 at the end of the stream. */
	private int readChar(StringBuilder sb)
	{
		// A fresh decoder for each character; malformed or unmappable bytes become U+FFFD.
		CharsetDecoder decoder = charset.newDecoder()
			.onMalformedInput(CodingErrorAction.REPLACE)
			.onUnmappableCharacter(CodingErrorAction.REPLACE);
		ByteBuffer in = ByteBuffer.allocate(8);
		CharBuffer out = CharBuffer.allocate(2);
		// Bytes are fed one at a time, up to eight, until the decoder yields output. Example:
		// UTF-8 E2 82 AC gives '€' on the third byte.
		while (in.position() < 8)
		{
			int b = open().readByte();
			if (b < 0)
			{
				if (in.position() == 0)
				{
					return -1;
				}
				// Bytes cut off by the end of the stream give one U+FFFD.
				sb.append('\uFFFD');
				return '\uFFFD';
			}
			in.put((byte) b);
			in.flip();
			decoder.reset();
			decoder.decode(in, out, false);
			// The two-char buffer lets a supplementary character arrive as a surrogate pair; both
			// chars are appended, the first is returned.
			if (out.position() > 0)
			{
				out.flip();
				sb.append(out);
				return out.get(0);
			}
			in.compact();
		}
		// Eight bytes that decode to nothing give one U+FFFD.
		sb.append('\uFFFD');
		return '\uFFFD';
	}

	/** The next character without reading it, or -1 at the end or when the stream cannot seek. */
	public int peekChar()
	{
		Stream s = open();
		if (!s.canSeek())
		{
			return -1;
		}
		long position = s.getPosition();
		int c = readChar(new StringBuilder());
		// The position is put back so the peeked bytes are read again.
		s.setPosition(position);
		return c;
	}

	public void skip(int count)
	{
		open().seek(count, 1);
	}

	public void skipBytes(int count)
	{
		skip(count);
	}

	/** The copy of the 100-byte section header that closes a store section (fewer bytes at the end). */
	public byte[] readSectionHeader()
	{
		return readBytes(100);
	}

	/** The 4-byte trailer after a section's closing header (fewer bytes at the end). */
	public byte[] readTrailer()
	{
		return readBytes(4);
	}

	public void close()
	{
		if (stream != null)
		{
			stream.close();
			// Clearing the field makes later calls throw and a second close do nothing.
			stream = null;
		}
	}

	public void dispose()
	{
		close();
	}
}
