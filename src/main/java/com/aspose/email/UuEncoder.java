/*
 * Encodes bytes as uuencoded text across successive processBytes calls. Input is gathered three
 * bytes at a time in tail, each triple becomes four six-bit characters in buffer, and a full or
 * flushed line gets its length character and CRLF before being copied out. A line that does not
 * fit in the output stays in buffer, with bufferPos marking what was sent, and later calls drain
 * it first. A flush ends with a line carrying zero bytes ("`" plus CRLF), after which state
 * returns to 0.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.system.Array;

class UuEncoder extends UuCodecBase implements Cloneable
{
	/**
	 * Holds one output line: a length character, up to 60 encoded characters from 45 input bytes,
	 * then CR and LF, 63 bytes in all.
	 */
	private byte[] buffer = new byte[63];
	private int bufferPos;
	private int bufferLen;
	private byte[] tail = new byte[3];
	private int tailLen;
	private static final byte[] headerPrefix = TextEncoding.getDefaultEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{}));
	private byte[] trailer;
	private int state;
	private boolean lineReady;
	private static final byte[] footerMarker = TextEncoding.getDefaultEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{}));
	/**
	 * Counts the input bytes encoded on the current line and becomes its length character.
	 */
	private int checksum;
	
	
	/**
	 Initializes a new instance of the UuEncoder class.
	*/
	public UuEncoder()
	{
	}
	
	
	@Override
	final UuCodecBase copy()
	{
		// The copy gets its own arrays so the two encoders never share line or tail buffers.
		UuEncoder encoder = (UuEncoder)cloneInstance();
		encoder.buffer = TypeCast.cast(Array.boxing(this.buffer).deepClone(), byte[].class);
		encoder.tail = TypeCast.cast(Array.boxing(this.tail).deepClone(), byte[].class);
		if (this.trailer != null)
		{
			encoder.trailer = TypeCast.cast(Array.boxing(this.trailer).deepClone(), byte[].class);
		}
		return encoder;
	}
	
	@Override
	final void processBytes(byte[] inData, int inOffset, int inLen, byte[] outData, int outOffset, int maxOut, boolean flush, SegmentState context)
	{
		checkBounds(inData, inOffset, inLen, outData, outOffset, maxOut);

		if (state == 0)
		{
			lineReady = false;
			bufferLen = 0;
			Array.clear(Array.boxing(tail), 0, tail.length);
			tailLen = 0;

			// When trailer is set, a line of footerMarker, trailer and lineEnding is queued as the
			// first output.
			if (trailer != null)
			{
				copyBytes(footerMarker, 0, buffer, 0, footerMarker.length);
				bufferLen = footerMarker.length;
				copyBytes(trailer, 0, buffer, bufferLen, trailer.length);
				bufferLen += trailer.length;
				copyBytes(lineEnding, 0, buffer, bufferLen, lineEnding.length);
				bufferLen += lineEnding.length;
				bufferPos = 0;
				lineReady = true;
				state++;
			}
		}

		context.setStart(inOffset);
		context.setEnd(outOffset);

		while (true)
		{
			if (lineReady)
			{
				// Copies as much of the pending line as fits; the rest stays buffered for the next
				// call.
				int readLength = IntMath.min(bufferLen, maxOut);

				copyBytes(buffer, bufferPos, outData, outOffset, readLength);
				maxOut -= readLength;
				outOffset += readLength;

				bufferLen -= readLength;
				bufferPos += readLength;

				if (bufferLen != 0)
				{
					// not enough space in caller's buffer
					break;
				}

				lineReady = false;

				// A three-byte line holds only a length character and CRLF, the zero-count line
				// written on flush; without trailer it ends the output.
				if (3 == bufferPos)
				{
					if (trailer == null)
						break;

					copyBytes(headerPrefix, 0, buffer, 0, headerPrefix.length);
					bufferLen = headerPrefix.length;
					bufferPos = 0;
					lineReady = true;
					continue;
				}

				if (5 == bufferPos)
				{
					if (trailer != null)
					{
						if (buffer[0] == 'e')
						{
							break;
						}
					}
				}

				bufferPos = 0;
			}

			// Starts a new line with a placeholder length byte, which is filled in once the line's
			// byte count is known.
			if (bufferLen == 0)
			{
				// Add the encoded length byte to the front of the output
				buffer[bufferLen++] = 0;
				bufferPos = 0;
				checksum = 0;
				state++;
			}

			while (inLen != 0 || flush)
			{
				if (inLen != 0)
				{
					// Tops tail up to three bytes; a short tail waits for the next call, unless
					// flushing, when it is zero-padded and encoded.
					int avail = IntMath.min(3 - tailLen, inLen);

					if ((avail & 0x02) != 0)
					{
						tail[tailLen++] = inData[inOffset++];
						tail[tailLen++] = inData[inOffset++];
					}

					if ((avail & 1) != 0)
					{
						tail[tailLen++] = inData[inOffset++];
					}

					inLen -= avail;
					if (tailLen != 3)
					{
						continue;
					}
				}

				if (tailLen != 0)
				{
					if (3 != tailLen)
					{
						Array.clear(Array.boxing(tail), tailLen, 3 - tailLen);
					}

					// Splits 24 bits into four six-bit characters; "Cat" (0x43 0x61 0x74) gives
					// 16, 54, 5 and 52, written as "0V%T".
					buffer[bufferLen++] = encodeChar((tail[0] & 0xff) >> 2);
					buffer[bufferLen++] = encodeChar(((tail[0] & 0xff) << 4) | ((tail[1] & 0xff) >> 4));
					buffer[bufferLen++] = encodeChar(((tail[1] & 0xff) << 2) | ((tail[2] & 0xff) >> 6));
					buffer[bufferLen++] = encodeChar(tail[2] & 0xff);

					checksum += tailLen;
					tailLen = 0;
				}

				// A line closes at 61 bytes, or early when flushing with no input left; 45 input
				// bytes give the length character 'M'.
				if (bufferLen == 61 || (flush && inLen == 0))
				{
					buffer[0] = encodeChar(checksum);
					buffer[bufferLen++] = '\r';
					buffer[bufferLen++] = '\n';
					lineReady = true;
					break;
				}
			}

			if (!lineReady)
				break;
		}

		context.setStart(inOffset - context.getStart());
		context.setEnd(outOffset - context.getEnd());
		// Complete only when all input is consumed and, on flush, the last line has been fully
		// written.
		context.setActive(inLen == 0 && (!flush || (0 == bufferLen)));

		if (flush && context.isActive())
		{
			state = 0;
		}
	}
	
	@Override
	final void reset()
	{
		state = 0;
		bufferPos = 0;
		bufferLen = 0;
		checksum = 0;
		tailLen = 0;
	}
	
	private static byte encodeChar(int v)
	{
		// Zero is written as a backtick rather than a space; other six-bit values are offset by
		// 0x20.
		return (v & 0x3f) != 0 ? (byte)((v & 0x3f) + 0x20) : (byte)'`';
	}
	
	
	protected Object cloneInstance()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}	
}
