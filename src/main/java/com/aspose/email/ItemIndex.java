/*
 * Builds an index from a reader: a 32-byte FileHeader, then a 0xfe0-byte block split into 8-byte
 * entries, 508 in all. Each entry becomes an ExtentRecord or a TnefObjectLink and is added to
 * chunks, tagged with a sector number that starts at the header's firstSector and rises by 4 per
 * entry.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class ItemIndex
{

	final FileHeader header;
	List<DataChunk> chunks = new List<DataChunk>();
	List<TnefObjectLink> links = new List<TnefObjectLink>();

	ItemIndex(com.aspose.email.internal.io.BinaryReader reader)
	{

		byte[] headerData = reader.readBytes(32);
		header = new FileHeader(headerData);
		byte[] data = reader.readBytes(0xfe0);
		com.aspose.email.internal.io.BinaryReader memoryReader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(data));
		try
		{
			long sector = header.firstSector;
			while (memoryReader.getBaseStream().getPosition() != memoryReader.getBaseStream().getLength())
			{
				byte[] entry = memoryReader.readBytes(8);

				long idx = BitConverter.toUInt32(entry, 0);
				// High bit set marks an extent record
				if ((com.aspose.email.internal.hu.TypeCast.convert(idx, 10) & 0x80000000L) != 0)
				{
					ExtentRecord er = new ExtentRecord(sector, entry);
					if (!er.isEmpty())
						chunks.addItem(er);
				}
				else
				{
					// Index values 0 and 0x7fffffff add nothing, but the sector still advances
					// below.
					if ((idx & 0xffffffffL) != 0 && (idx & 0xffffffffL) != 2147483647L)
					{
						TnefObjectLink dd = new TnefObjectLink(entry, sector);
						chunks.addItem(dd);
					}
				}
				// Sector arithmetic wraps at 32 bits: 0xfffffffe plus 4 gives 2.
				sector = (sector & 0xffffffffL) + 4 & 0xffffffffL;
			}
		}
		finally
		{
			if (memoryReader != null)
			{
				memoryReader.dispose();
			}
		}
	}
}
