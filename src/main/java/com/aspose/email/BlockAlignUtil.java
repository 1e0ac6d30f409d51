package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.io.Stream;

class BlockAlignUtil
{
	/**
	 * Returns the quotient of x/y rounded up to the next integer.
	 */

	public static int ceilDivide(long x, int y)
	{
		long quotient = x / y;
		if (x % y != 0)
		{
			++quotient;
		}
		return (int)quotient;
	}

	/**
	 * Computes the next multiple of y that is more than or equal to x.
	 */

	public static long roundUpToMultiple(long x, int y)
	{
		long quotient = x / y;
		if (x % y != 0)
		{
			quotient++;
		}
		return quotient * y;
	}

	/**
	 * Moves the stream position to the next multiple of y, first extending
	 * the stream length if it does not reach that position.
	 */

	public static void alignStream(Stream stream, int y)
	{
		long rounded = roundUpToMultiple(stream.getPosition(), y);
		if (stream.getLength() < rounded)
		{
			stream.setLength(rounded);
		}
		stream.setPosition(rounded);
	}

	public static boolean isNotEmpty(String value)
	{
		return !StringHelper.isNullOrEmpty(value);
	}
}
