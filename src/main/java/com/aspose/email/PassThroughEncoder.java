package com.aspose.email;

/**
 The codec of data that needs no transfer encoding: the bytes pass unchanged, as many as the output takes.
*/
class PassThroughEncoder extends UuCodecBase
{
	@Override
	final UuCodecBase copy()
	{
		return new PassThroughEncoder();
	}

	@Override
	final void processBytes(byte[] inData, int inOffset, int inLen, byte[] outData, int outOffset, int maxOut, boolean flush, SegmentState context)
	{
		checkBounds(inData, inOffset, inLen, outData, outOffset, maxOut);

		// Copies no more than the output takes, and the rest of the input is left unread; e.g.
		// inLen 10 and maxOut 4 copy 4 bytes.
		int count = Math.min(inLen, maxOut);
		if (count > 0)
		{
			copyBytes(inData, inOffset, outData, outOffset, count);
		}

		context.setStart(count);
		context.setEnd(count);
		// Active only when the whole input was copied, so the example above leaves it false.
		context.setActive(count == inLen);
	}

	@Override
	final void reset()
	{
	}
}
