package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 The input of a converter read from a stream: its bytes decoded into characters with the given
 encoding. When detection is asked for, a byte order mark at the start chooses the encoding (UTF-8,
 UTF-16 little or big endian) and the handler is told of it (event 0, the encoding). Each read that
 takes data from the stream tells the pump that the conversion moved on.
*/
class StreamCharSource implements CharSource
{
	private final Stream stream;
	private final boolean detectEncoding;
	private final CoderEventHandler handler;
	private final StreamPump pump;
	private final byte[] readBuffer;
	private final ByteBuffer bytes;
	private final CharBuffer chars;

	private TextEncoding encoding;
	private CharsetDecoder decoder;
	private boolean started;
	private boolean endOfStream;
	private boolean flushed;

	StreamCharSource(Stream stream, boolean push, TextEncoding encoding, boolean detectEncoding,
			int maxTokenSize, int restartOffset, int bufferSize, CoderEventHandler handler, StreamPump pump)
	{
		this.stream = stream;
		this.encoding = encoding != null ? encoding : TextEncoding.getDefault();
		this.detectEncoding = detectEncoding;
		this.handler = handler;
		this.pump = pump;
		// At least 1024 bytes are read at a time, whatever bufferSize asks for.
		int size = Math.max(bufferSize, 1024);
		this.readBuffer = new byte[size];
		// The extra 8 bytes let a full readBuffer still fit alongside up to 8 undecoded bytes left
		// over.
		this.bytes = ByteBuffer.allocate(size + 8);
		// Flipped so both buffers start empty in read mode. fill compacts before writing and flips
		// after.
		this.bytes.flip();
		this.chars = CharBuffer.allocate(size + 8);
		this.chars.flip();
	}

	@Override
	public int read(char[] buffer, int offset, int count)
	{
		// Loops because a fill may decode nothing: too few bytes for the mark, or only part of a
		// character. Returns 0 only once the end has been flushed.
		while (!chars.hasRemaining() && !flushed)
		{
			fill();
		}
		int n = Math.min(count, chars.remaining());
		chars.get(buffer, offset, n);
		return n;
	}

	// Reads the next bytes of the stream and decodes what can be decoded.
	private void fill()
	{
		if (!endOfStream)
		{
			bytes.compact();
			int room = Math.min(readBuffer.length, bytes.remaining());
			int read = stream.read(readBuffer, 0, room);
			// A read of 0 or less is taken as the end of the stream.
			if (read > 0)
			{
				bytes.put(readBuffer, 0, read);
				if (pump != null)
				{
					pump.signal();
				}
			}
			else
			{
				endOfStream = true;
			}
			bytes.flip();
		}

		if (!started)
		{
			// Waits for 4 bytes so a byte order mark is seen whole. At the end of the stream it
			// decides with whatever bytes there are.
			if (!endOfStream && bytes.remaining() < 4)
			{
				return;
			}
			start();
		}

		chars.compact();
		CoderResult result = decoder.decode(bytes, chars, endOfStream);
		// Flushes once all input at the end is decoded. An overflow waits for a later fill, when
		// chars has room.
		if (endOfStream && result.isUnderflow())
		{
			decoder.flush(chars);
			flushed = true;
		}
		chars.flip();
	}

	// Chooses the encoding: that of a byte order mark when detection is asked for, else the given one.
	private void start()
	{
		started = true;
		if (detectEncoding)
		{
			TextEncoding detected = null;
			int skip = 0;
			// UTF-8 is tested first. Its lead byte 0xEF can not start either 2-byte mark.
			if (bytes.remaining() >= 3 && (bytes.get(0) & 0xFF) == 0xEF && (bytes.get(1) & 0xFF) == 0xBB && (bytes.get(2) & 0xFF) == 0xBF)
			{
				detected = TextEncoding.getUtf8();
				skip = 3;
			}
			else if (bytes.remaining() >= 2 && (bytes.get(0) & 0xFF) == 0xFF && (bytes.get(1) & 0xFF) == 0xFE)
			{
				detected = TextEncoding.getUnicode();
				skip = 2;
			}
			else if (bytes.remaining() >= 2 && (bytes.get(0) & 0xFF) == 0xFE && (bytes.get(1) & 0xFF) == 0xFF)
			{
				detected = TextEncoding.getBigEndianUnicode();
				skip = 2;
			}
			if (detected != null)
			{
				// The mark is skipped even when it names the encoding already given.
				bytes.position(bytes.position() + skip);
				// Compares instances. The handler hears of the encoding only when it changes.
				if (detected != encoding)
				{
					encoding = detected;
					if (handler != null)
					{
						handler.onEvent(0, encoding);
					}
				}
			}
		}
		Charset charset = TextEncoding.toCharset(encoding);
		// An encoding with no Java charset falls back to ISO-8859-1. Bad input becomes replacement
		// characters rather than an exception.
		decoder = (charset != null ? charset : StandardCharsets.ISO_8859_1).newDecoder()
				.onMalformedInput(CodingErrorAction.REPLACE)
				.onUnmappableCharacter(CodingErrorAction.REPLACE);
	}
}
