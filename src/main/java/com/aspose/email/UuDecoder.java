/*
 * Decodes uuencoded text into bytes across successive processBytes calls. Each call gathers input
 * characters in lineBuf until a newline, lets processLine classify the line and find how many
 * bytes it carries, then turns each four-character group into three bytes. When output space runs
 * out mid-line, the position in the line and any undelivered bytes of a decoded group are kept,
 * and the next call delivers them first. The state field is 0 to start afresh, 1 before any data
 * line, 2 inside data and 3 after data has ended; a completed flush and reset both return it to 0.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.system.Array;

class UuDecoder extends UuCodecBase implements Cloneable
{
	/**
	 * Holds the three bytes of the last decoded group whose output did not fit; blockPos is the
	 * next one to deliver and pendingCount how many remain.
	 */
	private byte[] decodedBlock = new byte[3];
	private int blockPos;
	private int pendingCount;
	/**
	 * Buffers one input line; a line that would grow past this length throws, and processLine may
	 * write up to two padding spaces after the data.
	 */
	private byte[] lineBuf = new byte[128 + 2];
	/**
	 * Decoded bytes still owed by the current line, taken from its length character and reduced as
	 * groups are written; linePos is the read index in lineBuf and lineFill the number of
	 * characters buffered.
	 */
	private int lineLen;
	private int linePos;
	private int lineFill;
	private static final byte[] endMarker = TextEncoding.getDefaultEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{}));
	private byte[] headerBytes;
	private boolean lineComplete;
	private static final byte[] beginMarker = TextEncoding.getDefaultEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{}));
	private int state;
	
	@Override
	final UuCodecBase copy()
	{
		// The clone gets its own arrays so the two decoders never write into the same buffers.
		UuDecoder decoder = (UuDecoder)cloneInstance();
		decoder.decodedBlock = TypeCast.cast(Array.boxing(this.decodedBlock).deepClone(), byte[].class);
		decoder.lineBuf = TypeCast.cast(Array.boxing(this.lineBuf).deepClone(), byte[].class);
		if (this.headerBytes != null)
		{
			decoder.headerBytes = TypeCast.cast(Array.boxing(this.headerBytes).deepClone(), byte[].class);
		}
		return decoder;
	}
	
	@Override
	final void processBytes(byte[] inData, int inOffset, int inLen, byte[] outData, int outOffset, int maxOut, boolean flush, SegmentState context)
	{
		checkBounds(inData, inOffset, inLen, outData, outOffset, maxOut);

		// After construction, reset or a completed flush, the line and pending-byte state is
		// cleared and the search for a begin line starts again.
		if (state == 0)
		{
			lineComplete = false;
			lineFill = 0;
			lineLen = 0;
			pendingCount = 0;
			state = 1;
		}

		int inEnd = inOffset + inLen;

		// Start and end first hold the entry offsets; at the end they are turned into counts of
		// input consumed and output produced.
		context.setStart(inOffset);
		context.setEnd(outOffset);

		// Copy the bytes left over from the previous call
		if (pendingCount != 0)
		{
			int leftOverBytes = IntMath.min(maxOut, pendingCount);

			// Copies 0 to 3 bytes without a loop: bit 2 moves two bytes and bit 1 moves one. With
			// pendingCount 3 and maxOut 2, two bytes go out and one stays pending.
			if ((leftOverBytes & 2) != 0)
			{
				outData[outOffset++] = decodedBlock[blockPos++];
				outData[outOffset++] = decodedBlock[blockPos++];
			}

			if ((leftOverBytes & 1) != 0)
			{
				outData[outOffset++] = decodedBlock[blockPos++];
			}

			maxOut -= leftOverBytes;
			pendingCount -= leftOverBytes;

			// Output filled before the leftover group was drained, so the call reports no input
			// consumed and stays inactive.
			if (pendingCount != 0)
			{
				context.setStart(0);
				context.setEnd(leftOverBytes);
				context.setActive(false);
				return;
			}

			blockPos = 0;
		}

		// Decode all we need from input to fill output
		byte[] b = new byte[4];
		while (true)
		{
			if (lineComplete)
			{
				// Decode whole 4-character groups that fit into the output
				int avail = IntMath.min(maxOut / 3, lineLen / 3);
				for (int i = 0; i < avail; i++)
				{
					b[0] = decodeChar(lineBuf[linePos]);
					b[1] = decodeChar(lineBuf[linePos + 1]);
					b[2] = decodeChar(lineBuf[linePos + 2]);
					b[3] = decodeChar(lineBuf[linePos + 3]);

					// Each character carries six bits; the four values are joined into 24 bits and
					// cut into three bytes.
					outData[outOffset] = (byte)(((b[0] & 0xff) << 2) | ((b[1] & 0xff) >> 4));
					outData[outOffset + 1] = (byte)(((b[1] & 0xff) << 4) | ((b[2] & 0xff) >> 2));
					outData[outOffset + 2] = (byte)(((b[2] & 0xff) << 6) | (b[3] & 0xff));

					linePos += 4;
					outOffset += 3;
				}

				// Only groups whose three bytes all fit and all belong to the line are counted;
				// maxOut 10 and lineLen 45 give 3 groups, or 9 bytes.
				lineLen -= 3 * avail;
				maxOut -= 3 * avail;

				// We now need to do a conversion, either one partial block
				// or, we have reached the end of line.
				pendingCount = 0;

				// Decode one more group and copy what fits
				if (0 < maxOut && 0 < lineLen)
				{
					// A group that is the line's short final one, or does not fit whole, is
					// decoded into decodedBlock. With maxOut 1 and lineLen 45, one byte is
					// written, two stay pending and lineLen drops to 42.
					b[0] = decodeChar(lineBuf[linePos]);
					b[1] = decodeChar(lineBuf[linePos + 1]);
					b[2] = decodeChar(lineBuf[linePos + 2]);
					b[3] = decodeChar(lineBuf[linePos + 3]);

					// Decode just one block, leaving remainder in
					// buffer to be decoded after output is flushed.
					pendingCount = IntMath.min(lineLen, 3);

					blockPos = 0;
					decodedBlock[0] = (byte)(((b[0] & 0xff) << 2) | ((b[1] & 0xff) >> 4));
					decodedBlock[1] = (byte)(((b[1] & 0xff) << 4) | ((b[2] & 0xff) >> 2));
					decodedBlock[2] = (byte)(((b[2] & 0xff) << 6) | (b[3] & 0xff));
					lineLen -= pendingCount;
					linePos += 4;

					int leftOver = IntMath.min(maxOut, pendingCount);

					if ((leftOver & 2) != 0)
					{
						outData[outOffset++] = decodedBlock[blockPos++];
						outData[outOffset++] = decodedBlock[blockPos++];
					}

					if ((leftOver & 1) != 0)
					{
						outData[outOffset++] = decodedBlock[blockPos++];
					}

					maxOut -= leftOver;
					pendingCount -= leftOver;
				}

				// Once all of the line's bytes are accounted for, the buffer is cleared for the
				// next line.
				if (lineLen == 0)
				{
					linePos = 0;
					lineFill = 0;
					lineComplete = false;
				}

				if (maxOut == 0)
				{
					// No room in output, bail!
					break;
				}
			}

			while (inEnd != inOffset || (flush && lineFill != 0))
			{
				// When flushing with characters still buffered, a synthetic newline closes the
				// final line even if the input did not end with one.
				byte c = (inEnd != inOffset) ? inData[inOffset++] : (byte)'\n';

				if ('\n' == c)
				{
					// Lines that carry no data, such as blank lines, the begin line or the end
					// marker, leave lineLen 0 and are dropped.
					if (!processLine() && lineLen != 0)
					{
						throw new EmailFormatException(ResourceStringDecoder.decode(new byte[]{}));
					}

					if (lineLen != 0)
					{
						// Ready for decoding
						lineComplete = true;
						break;
					}

					// Reset, no data on current line
					lineFill = 0;
					continue;
				}

				if (lineFill == lineBuf.length)
				{
					throw new EmailFormatException(ResourceStringDecoder.decode(new byte[]{}));
				}

				lineBuf[lineFill++] = c;
			}

			if (lineComplete == false)
			{
				break;
			}
		}

		context.setStart(inOffset - context.getStart());
		context.setEnd(outOffset - context.getEnd());
		// The call is complete only when all input is consumed and, on flush, no decoded bytes or
		// line data remain.
		context.setActive(inEnd == inOffset && (!flush || (pendingCount == 0 && !lineComplete)));

		if (flush && context.isActive())
		{
			state = 0;
		}
	}
	
	@Override
	final void reset()
	{
		// Clearing state makes the next processBytes reinitialise its line state; the captured
		// header name is discarded as well.
		state = 0;
		this.headerBytes = null;
	}
	
	private static byte decodeChar(byte ch)
	{
		// Backtick stands for 0; other characters are offset by 0x20 and masked to six bits, so
		// 'M' (0x4D) gives 45 and a space gives 0.
		return ch == '`' ? (byte)0 : (byte)(((ch & 0xff) - 0x20) & 0x3f);
	}
	
	/**
	 * Trims trailing whitespace and decides whether the line carries data; a true result with the
	 * field lineLen above 0 means data is ready from linePos 1. The local lineLen shadows the
	 * field and serves as a scratch index and count.
	 */
	private boolean processLine()
	{
		this.lineLen = 0;

		int len = lineFill;

		while (lineFill > 0 && isWhitespace(lineBuf[lineFill - 1]))
		{
			lineFill--;
		}

		if (lineFill == 0)
			return true;
		int validLen;
		int lineLen;
		if (state == 1)
		{
			// In state 1 a begin line is parsed: after its first six characters and any whitespace
			// come octal digits, more whitespace and a name, which is kept in headerBytes when it
			// is at most 128 bytes. Such a line yields no data and leaves the state at 1.
			if (startsWith(lineBuf, 0, beginMarker, lineFill))
			{
				validLen = lineFill - 6;
				lineLen = 6;

				// Skip white space
				while (validLen != 0 && isWhitespace(lineBuf[lineLen]))
				{
					lineLen++;
					validLen--;
				}

				// Check for octal digit
				if (validLen == 0 || (lineBuf[lineLen] & 0xff) < '0' || (lineBuf[lineLen] & 0xff) > '7')
				{
					return true;
				}

				// Skip octal digits
				do
				{
					++lineLen;
				}
				while (--validLen != 0 && (lineBuf[lineLen] & 0xff) >= 0x30 && (lineBuf[lineLen] & 0xff) <= 0x37);

				// Check for delimiter of file name
				if (validLen != 0 && isWhitespace(lineBuf[lineLen]))
				{
					do
					{
						lineLen++;
					}
					while (--validLen != 0 && isWhitespace(lineBuf[lineLen]));

					//capture header
					if (validLen <= 128)
					{
						headerBytes = new byte[validLen];
						copyBytes(lineBuf, lineLen, headerBytes, 0, validLen);
					}
				}
				return true;
			}
		}
		else if (state == 3)
		{
			// After data has ended, every further line is ignored.
			return true;
		}
		else if (startsWith(lineBuf, 0, beginMarker, lineFill))
		{
			return true;
		}

		// Check length code
		int decodeLength = decodeChar(lineBuf[0]) & 0xff;
		validLen = 0;
		// For a byte count n, the n % 3 leftover bytes need n % 3 + 1 characters, which is
		// validLen short of a full group, and maxLen adds the length character. For n = 4, lines
		// of 7 or 9 characters match, while lines of 8 or 10 lose one trailing character.
		lineLen = decodeLength % 3;
		if (lineLen != 0)
		{
			lineLen++;
			validLen = 4 - lineLen;
		}
		int maxLen = 4 * (decodeLength / 3) + lineLen + 1;
		lengthCheck:
		{
			// Trimming may have removed trailing spaces that encode zero bits, so an untrimmed
			// line that reaches maxLen is cut back to exactly maxLen rather than rejected.
			if (lineFill < maxLen)
			{
				if (len < maxLen)
				{
					break lengthCheck;
				}
				lineFill = maxLen;
			}

			if (maxLen == lineFill || maxLen + validLen == lineFill)
			{
			}
			else if (maxLen + 1 == lineFill || maxLen + validLen + 1 == lineFill)
			{
				lineFill--;
			}
			else
			{
				break lengthCheck;
			}

			this.lineLen = decodeLength;

			// Simple padding case
			if (validLen != 0 && maxLen == lineFill)
			{
				// An unpadded final group is filled with spaces, which decode to 0, so the
				// four-character read stays within the line's data.
				lineBuf[maxLen] = ' ';
				if (validLen > 1)
					lineBuf[maxLen + 1] = ' ';
				lineFill += validLen;
			}
			// Subtracts the length character that linePos 1 skips; a zero-length line moves to
			// state 3, any other line to state 2.
			lineFill--;

			linePos = 1;
			state = (this.lineLen == 0) ? 3 : 2;

			return true;
		}

		// Not a data line; accept it only as the end marker
		if (startsWith(lineBuf, 0, endMarker, lineFill))
		{
			state = 3;
			return true;
		}

		return false;
	}
	
	/**
	 * Returns the name captured from the begin line, decoded with the default encoding, or an
	 * empty string when none was captured.
	 */
	public final String getHeaderName()
	{
		if (this.headerBytes != null)
		{
			return TextEncoding.getDefaultEncoding().getString(this.headerBytes);
		}
		return "";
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
