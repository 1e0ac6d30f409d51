package com.aspose.email;

import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;

/// Sizes of the values of the property stream, and the code pages the text of a message may be read with.
final class ValueSizes
{
	private ValueSizes()
	{
	}

	/// The code pages that have an encoding.
	static final List<Integer> knownCodePages = collectCodePages();

	/**
	 * Filled once, when the class loads, in the order the encodings are listed; a repeated code
	 * page is kept twice.
	 */
	private static List<Integer> collectCodePages()
	{
		List<Integer> result = new List<Integer>();
		for (EncodingInfo info : EncodingHelper.getEncodings())
		{
			result.addItem(info.getCodePage());
		}
		return result;
	}

	/// The 8-byte value of a property of variable length: its size, then the second 32-bit field.
	static byte[] encodeLength(int length, long reserved)
	{
		byte[] result = new byte[8];
		System.arraycopy(BitConverter.getBytesInt32(length), 0, result, 0, 4);
		// Only the low 32 bits of reserved are written, so 0x100000001 is stored as 1; both fields
		// use BitConverter's byte order.
		System.arraycopy(BitConverter.getBytesInt32((int) reserved), 0, result, 4, 4);
		return result;
	}
}
