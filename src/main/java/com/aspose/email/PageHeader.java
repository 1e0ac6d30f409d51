package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * The 66-byte header of a page of item records. The slots of the page (a 16-bit offset and a
 * 16-bit length each) stand at its end, before the reserved bytes, counted backwards.
 *
 * The format is not published: this reader takes a 16-bit signature, the 32-bit size of the page,
 * the 16-bit number of slots and the 32-bit number of reserved bytes at the end, in that order.
 */
class PageHeader
{
	static final int SIZE = 66;

	int signature;
	/**
	 * Unsigned 32-bit values are kept in long so that sizes above 2^31 - 1 stay positive.
	 */
	long pageSize;
	int slotCount;
	long reservedSize;

	PageHeader(byte[] data)
	{
		// The fields sit at offsets 0, 2, 6 and 8, so only the first 12 of the 66 bytes are read.
		signature = BitConverter.toUInt16(data, 0);
		pageSize = BitConverter.toUInt32(data, 2);
		slotCount = BitConverter.toUInt16(data, 6);
		reservedSize = BitConverter.toUInt32(data, 8);
	}
}
