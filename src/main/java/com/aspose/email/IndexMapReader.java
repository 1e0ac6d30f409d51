package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * Reads a block of the reverse map of a mail database file: the names of the item fields (each
 * with its index and flags) and the places of the item records.
 *
 * The format is not published: this reader takes a 32-bit count of names and a 32-bit count of
 * records, then the names (16-bit index, 8-bit flags, 16-bit length, that many ASCII bytes) and
 * the records (a 32-bit offset and a 32-bit length each).
 */
class IndexMapReader
{
	private final long nameCount;
	private final long recordCount;

	// the places of the item records that the block lists
	List<OffsetPair> records = new List<OffsetPair>();

	IndexMapReader(BinaryReader reader)
	{
		// Both counts are unsigned 32-bit values held in long, so the size check below cannot
		// overflow.
		nameCount = reader.readUInt32();
		recordCount = reader.readUInt32();
		long rest = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		// Each name takes at least 5 bytes (index, flags, length, empty text) and each record 8.
		// Counts the stream cannot hold are rejected before any read. For example, 10 names and 3
		// records need at least 74 bytes.
		if (nameCount * 5 + recordCount * 8 > rest)
		{
			throw new FileCorruptedException("Invalid index map block");
		}
	}

	final void read(BinaryReader reader, Dictionary<Integer, TnefPropertyInfo> result)
	{
		// The counter is a long because the counts reach 2^32-1.
		for (long i = 0; i < nameCount; i++)
		{
			int index = reader.readUInt16();
			byte flags = reader.readBytes(1)[0];
			int length = reader.readUInt16();
			String text = TextEncoding.getAscii().getString(reader.readBytes(length));
			TnefPropertyInfo info = new TnefPropertyInfo(text, index, flags);
			result.set_Item(info.getId(), info);
		}
		for (long i = 0; i < recordCount; i++)
		{
			records.addItem(new OffsetPair(reader.readBytes(8)));
		}
	}
}
