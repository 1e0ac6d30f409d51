/*
 * Streaming base64 decoder: each call turns groups of four alphabet characters into three bytes,
 * keeping partial groups and bytes that did not fit the output between calls. A flushing call
 * emits the trailing partial group and then resets the decoder.
 */
package com.aspose.email;

/**
 Decodes base64 data (RFC 2045) chunk by chunk; characters outside the alphabet are skipped.
*/
class Base64Decoder extends UuCodecBase implements Cloneable
{
	/**
	 * Holds up to four 6-bit values; quadLen counts them, from 0 to 4.
	 */
	private int quad;
	private int quadLen;
	/**
	 * Once set by '=', all further characters are ignored until reset.
	 */
	private boolean padded;
	private byte[] pending = new byte[3];
	private int pendingPos;
	private int pendingLen;

	public Base64Decoder()
	{
	}

	@Override
	final UuCodecBase copy()
	{
		Base64Decoder decoder = (Base64Decoder)cloneInstance();
		// The copy gets its own pending buffer, so the two decoders never write into one array.
		decoder.pending = this.pending.clone();
		return decoder;
	}

	@Override
	final void processBytes(byte[] inData, int inOffset, int inLen, byte[] outData, int outOffset, int maxOut, boolean flush, SegmentState context)
	{
		checkBounds(inData, inOffset, inLen, outData, outOffset, maxOut);

		int inStart = inOffset;
		int outStart = outOffset;
		int inEnd = inOffset + inLen;
		int outEnd = outOffset + maxOut;

		while (true)
		{
			// Bytes left over from a full output buffer go out first, keeping the output in order.
			while (pendingLen != 0 && outOffset < outEnd)
			{
				outData[outOffset++] = pending[pendingPos++];
				pendingLen--;
			}
			if (pendingLen != 0 || inOffset == inEnd)
			{
				break;
			}

			int ch = inData[inOffset++] & 0xff;
			if (ch == '=')
			{
				padded = true;
				continue;
			}
			int value = decodeChar(ch);
			// Characters outside the alphabet, and any character after padding, are dropped.
			if (value < 0 || padded)
			{
				continue;
			}

			// Four values fill 24 bits: "TWFu" gives 19, 22, 5 and 46, so quad is 0x4D616E, the
			// bytes of "Man".
			quad = (quad << 6) | value;
			if (++quadLen == 4)
			{
				setPending(3);
			}
		}

		// A partial group of n values yields n-1 bytes: "TQ" is shifted left 12 bits to 0x4D0000,
		// giving "M". A single leftover value holds under 8 bits and yields nothing.
		if (flush && inOffset == inEnd && pendingLen == 0 && quadLen > 1)
		{
			int count = quadLen - 1;
			quad <<= 6 * (4 - quadLen);
			setPending(count);
			while (pendingLen != 0 && outOffset < outEnd)
			{
				outData[outOffset++] = pending[pendingPos++];
				pendingLen--;
			}
		}

		context.setStart(inOffset - inStart);
		context.setEnd(outOffset - outStart);
		// The call counts as complete when all input was consumed and, when flushing, no decoded
		// byte is left waiting.
		context.setActive(inOffset == inEnd && (!flush || pendingLen == 0));

		if (flush && context.isActive())
		{
			reset();
		}
	}

	private void setPending(int count)
	{
		pending[0] = (byte)(quad >> 16);
		pending[1] = (byte)(quad >> 8);
		pending[2] = (byte)quad;
		pendingPos = 0;
		pendingLen = count;
		quad = 0;
		quadLen = 0;
	}

	@Override
	final void reset()
	{
		quad = 0;
		quadLen = 0;
		padded = false;
		pendingPos = 0;
		pendingLen = 0;
	}

	private static int decodeChar(int ch)
	{
		if (ch >= 'A' && ch <= 'Z') return ch - 'A';
		if (ch >= 'a' && ch <= 'z') return ch - 'a' + 26;
		if (ch >= '0' && ch <= '9') return ch - '0' + 52;
		if (ch == '+') return 62;
		if (ch == '/') return 63;
		return -1;
	}
}
