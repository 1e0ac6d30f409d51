/*
 * Streaming base64 encoder: every three input bytes become four alphabet characters, and a CRLF
 * follows each 76-character line. Bytes that did not fit the output wait in pending for the next
 * call. A flushing call pads the last group with '=', ends an unfinished line with CRLF and then
 * resets the encoder.
 */
package com.aspose.email;

/**
 Encodes data in base64 (RFC 2045) chunk by chunk, in lines of 76 characters that end with CRLF.
*/
class Base64Encoder extends UuCodecBase implements Cloneable
{
	private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	private static final int LINE_LENGTH = 76;

	private int triple;
	private int tripleLen;
	private int lineLen;
	/**
	 * Room for four characters plus a CRLF.
	 */
	private byte[] pending = new byte[6];
	private int pendingPos;
	private int pendingLen;

	public Base64Encoder()
	{
	}

	/**
	 Encodes the bytes as one base64 string without line breaks.
	*/
	static String encode(byte[] data)
	{
		// Unlike the streaming path, this gives one unbroken string.
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	@Override
	final UuCodecBase copy()
	{
		Base64Encoder encoder = (Base64Encoder)cloneInstance();
		// The copy gets its own pending buffer, so the two encoders never share one array.
		encoder.pending = this.pending.clone();
		return encoder;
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
			while (pendingLen != 0 && outOffset < outEnd)
			{
				outData[outOffset++] = pending[pendingPos++];
				pendingLen--;
			}
			if (pendingLen != 0 || inOffset == inEnd)
			{
				break;
			}

			// Three bytes fill 24 bits: "Man" gives 0x4D616E.
			triple = (triple << 8) | (inData[inOffset++] & 0xff);
			if (++tripleLen == 3)
			{
				setPending(4);
			}
		}

		if (flush && inOffset == inEnd && pendingLen == 0 && (tripleLen != 0 || lineLen != 0))
		{
			pendingPos = 0;
			if (tripleLen != 0)
			{
				// Missing bytes become zero bits: "M" becomes 0x4D0000, which encodes as "TQ"; the
				// loop below pads it to "TQ==", and two bytes get one '='.
				triple <<= 8 * (3 - tripleLen);
				setPending(tripleLen + 1);
				for (int i = pendingLen; i < 4; i++)
				{
					pending[pendingLen++] = '=';
				}
			}
			// A partly filled line gets its closing CRLF here.
			if (lineLen != 0)
			{
				pending[pendingLen++] = '\r';
				pending[pendingLen++] = '\n';
				lineLen = 0;
			}
			while (pendingLen != 0 && outOffset < outEnd)
			{
				outData[outOffset++] = pending[pendingPos++];
				pendingLen--;
			}
		}

		context.setStart(inOffset - inStart);
		context.setEnd(outOffset - outStart);
		// The call counts as complete only when all input is consumed and, when flushing,
		// everything including padding and the final CRLF was written.
		context.setActive(inOffset == inEnd && (!flush || (pendingLen == 0 && tripleLen == 0 && lineLen == 0)));

		if (flush && context.isActive())
		{
			reset();
		}
	}

	private void setPending(int count)
	{
		pendingPos = 0;
		pendingLen = 0;
		for (int i = 0; i < count; i++)
		{
			// Each character takes the next 6 bits from the top: 0x4D616E yields 19, 22, 5 and 46,
			// which is "TWFu".
			pending[pendingLen++] = ALPHABET[(triple >> (18 - 6 * i)) & 0x3f];
		}
		lineLen += 4;
		// Nineteen full groups make 76 characters and end the line; the padded last group never
		// adds a CRLF here, because the flush adds it.
		if (lineLen >= LINE_LENGTH && tripleLen == 3)
		{
			pending[pendingLen++] = '\r';
			pending[pendingLen++] = '\n';
			lineLen = 0;
		}
		triple = 0;
		tripleLen = 0;
	}

	@Override
	final void reset()
	{
		triple = 0;
		tripleLen = 0;
		lineLen = 0;
		pendingPos = 0;
		pendingLen = 0;
	}
}
