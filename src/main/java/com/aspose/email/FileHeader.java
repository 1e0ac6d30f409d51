/*
 * Decodes a header from a byte buffer: a BlockHeader parsed from offset 0, then unsigned 32-bit
 * fields at byte offsets 6 and 18 kept as longs.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class FileHeader
{

	public BlockHeader header;
	public long firstSector;
	public long sectorSize;

	public FileHeader(byte[] data)
	{
		header = new BlockHeader(data, 0);
		firstSector = BitConverter.toUInt32(data, 6);
		sectorSize = BitConverter.toUInt32(data, 18);
	}
}
