/*
 * Reads an unsigned 32-bit offset from bytes 0–3 and a length from bytes 4–7 of a buffer, held as
 * longs.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class OffsetPair
{

	public long offset;
	public long length;

	public OffsetPair(byte[] buf)
	{
		offset = BitConverter.toUInt32(buf, 0);
		length = BitConverter.toUInt32(buf, 4);
	}
}
