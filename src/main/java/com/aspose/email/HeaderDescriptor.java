package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * The six bytes that open the header of a mail database file: a signature and the length of the
 * header that follows them. (The format is not published: the place of the two fields is the
 * reading this reader assumes.)
 */
class HeaderDescriptor
{
	private final int length;

	HeaderDescriptor(byte[] core, int offset)
	{
		long value = BitConverter.toUInt32(core, offset + 2);
		// Clamped so that an unsigned 32-bit length above Integer.MAX_VALUE never turns negative.
		length = value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) value;
	}

	// the number of header bytes after the descriptor
	final int getLength()
	{
		return length;
	}
}
