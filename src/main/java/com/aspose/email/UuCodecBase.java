package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 Base of the transfer codecs: turns input bytes into output bytes chunk by chunk.
 A call takes what input and output space it can and tells in the SegmentState how many input
 bytes it took (start), how many output bytes it gave (end) and whether it is done (active).
 A codec gives either copy and processBytes, or copyState and transform.
*/
abstract class UuCodecBase
{
	/**
	 * CR LF, the byte pair that ends a line.
	 */
	static final byte[] lineEnding = new byte[] { 13, 10 };

	/**
	 Creates a copy of the codec with its state.
	*/
	UuCodecBase copy()
	{
		// Throws NotSupportedException unless a subclass overrides copy or copyState.
		return copyState();
	}

	UuCodecBase copyState()
	{
		throw new NotSupportedException();
	}

	/**
	 Transforms the input chunk into the output buffer; flush asks that all pending bytes be given out.
	*/
	void transform(byte[] inData, int inOffset, int inLen, byte[] outData, int outOffset, int maxOut, boolean flush, SegmentState context)
	{
		// Throws NotSupportedException unless a subclass overrides transform or processBytes.
		processBytes(inData, inOffset, inLen, outData, outOffset, maxOut, flush, context);
	}

	void processBytes(byte[] inData, int inOffset, int inLen, byte[] outData, int outOffset, int maxOut, boolean flush, SegmentState context)
	{
		throw new NotSupportedException();
	}

	/**
	 Clears the state of the codec.
	*/
	abstract void reset();

	void dispose()
	{
		reset();
	}

	/**
	 Runs the whole source stream through the codec into the target stream.
	*/
	final void transform(Stream source, Stream target)
	{
		byte[] inBuffer = new byte[4096];
		byte[] outBuffer = new byte[8192];
		// One state object is shared by every call of this run.
		SegmentState state = new SegmentState();

		int read;
		while ((read = source.read(inBuffer, 0, inBuffer.length)) > 0)
		{
			int offset = 0;
			while (read > 0)
			{
				transform(inBuffer, offset, read, outBuffer, 0, outBuffer.length, false, state);
				// Output is written after every call, since the next call fills outBuffer again
				// from 0.
				target.write(outBuffer, 0, state.getEnd());
				// Only the bytes taken are passed over; the rest goes back in on the next call.
				offset += state.getStart();
				read -= state.getStart();
			}
		}

		while (true)
		{
			// Flush calls pass no input and repeat until one gives no output or reports active.
			transform(inBuffer, 0, 0, outBuffer, 0, outBuffer.length, true, state);
			target.write(outBuffer, 0, state.getEnd());
			if (state.getEnd() <= 0 || state.isActive())
			{
				break;
			}
		}
	}

	/**
	 Decodes the whole source stream into the target stream.
	*/
	final void decode(Stream source, Stream target)
	{
		transform(source, target);
	}

	protected Object cloneInstance()
	{
		try
		{
			// This works only if the subclass implements Cloneable; otherwise it throws
			// IllegalStateException.
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	protected Object cloneObject()
	{
		return cloneInstance();
	}

	static void checkBounds(byte[] inData, int inOffset, int inLen, byte[] outData, int outOffset, int maxOut)
	{
		// A null input is allowed when it has no bytes to give.
		if (inData == null && inLen != 0)
		{
			throw new ArgumentNullException("inData");
		}
		if (outData == null)
		{
			throw new ArgumentNullException("outData");
		}
		if (inOffset < 0 || inLen < 0 || (inData != null && inOffset + inLen > inData.length))
		{
			throw new ArgumentOutOfRangeException("inOffset");
		}
		// The output window, outOffset plus maxOut, must fit inside outData.
		if (outOffset < 0 || maxOut < 0 || outOffset + maxOut > outData.length)
		{
			throw new ArgumentOutOfRangeException("outOffset");
		}
	}

	static void validateArguments(byte[] inData, int inOffset, int inLen, byte[] outData, int outOffset, int maxOut)
	{
		checkBounds(inData, inOffset, inLen, outData, outOffset, maxOut);
	}

	static void copyBytes(byte[] source, int sourceOffset, byte[] target, int targetOffset, int count)
	{
		System.arraycopy(source, sourceOffset, target, targetOffset, count);
	}

	static boolean isWhitespace(byte b)
	{
		return b == ' ' || b == '\t' || b == '\r' || b == '\n';
	}

	// Whether the first length bytes of data from offset begin with prefix.
	static boolean startsWith(byte[] data, int offset, byte[] prefix, int length)
	{
		// length is the number of bytes available, so a prefix longer than that never matches.
		if (length < prefix.length)
		{
			return false;
		}
		return matchesAt(data, offset, prefix, prefix.length);
	}

	// Whether count bytes of data from offset equal the first count bytes of pattern.
	static boolean matchesAt(byte[] data, int offset, byte[] pattern, int count)
	{
		if (offset + count > data.length)
		{
			return false;
		}
		for (int i = 0; i < count; i++)
		{
			if (data[offset + i] != pattern[i])
			{
				return false;
			}
		}
		return true;
	}
}
