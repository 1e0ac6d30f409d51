package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;

/**
 * Reads the records of the B-tree that the heap of a node holds (its user root): each record is
 * a key and an entry of fixed sizes, as the header of the tree tells.
 */
class RecordReader
{
	private final PackedValue source;
	private final Storage storage;

	RecordReader(PackedValue source, Storage storage)
	{
		this.source = source;
		this.storage = storage;
	}

	/**
	 * Walks the records in key order. With resolve set, an entry of a property (type and value
	 * id) that names a heap item gives the bytes of that item as its value.
	 */
	final RecordIterator iterate(Storage storage, boolean resolve)
	{
		// Reads through the storage passed in, not the one given at construction.
		BlockStore heap = new BlockStore(this.source, storage);
		List<Long> keys = new List<Long>();
		List<MapiPropertyRecord> records = new List<MapiPropertyRecord>();

		// Bytes 4-7 of the first block hold the id of the tree header; a block shorter than 8
		// bytes gives no records.
		byte[] first = storage.read(storage.openHandle(this.source));
		if (first != null && first.length >= 8)
		{
			long root = BitConverter.toUInt32(first, 4);
			byte[] header = heap.readBlock(root);
			if (header != null && header.length >= 8)
			{
				// Header bytes: 1 key size, 2 entry size, 3 levels, 4-7 root id. A header shorter
				// than 8 bytes gives no records.
				int keySize = header[1] & 0xFF;
				int entrySize = header[2] & 0xFF;
				int levels = header[3] & 0xFF;
				long hidRoot = BitConverter.toUInt32(header, 4);
				collect(heap, hidRoot, levels, keySize, entrySize, resolve, keys, records);
			}
		}
		return new RecordIterator(keys, records);
	}

	private static void collect(BlockStore heap, long hid, int level, int keySize, int entrySize,
								boolean resolve, List<Long> keys, List<MapiPropertyRecord> records)
	{
		byte[] data = heap.readBlock(hid);
		if (data == null)
		{
			return;
		}
		// Inner levels hold a key and a 4-byte child id, leaves a key and an entry; trailing bytes
		// too short for a record are ignored.
		int recordSize = keySize + (level == 0 ? entrySize : 4);
		for (int pos = 0; pos + recordSize <= data.length; pos += recordSize)
		{
			if (level > 0)
			{
				// Depth-first recursion, so records come out in their stored order.
				collect(heap, BitConverter.toUInt32(data, pos + keySize), level - 1, keySize, entrySize,
						resolve, keys, records);
				continue;
			}
			long key = readKey(data, pos, keySize);
			byte[] entry = new byte[entrySize];
			System.arraycopy(data, pos + keySize, entry, 0, entrySize);
			long tag = key << 16;
			byte[] value = entry;
			// A 6-byte entry is a 2-byte type followed by a 4-byte value. Key 0x3001 with type
			// 0x001F gives tag 0x3001001F.
			if (entrySize == 6)
			{
				int type = BitConverter.toUInt16(entry, 0);
				tag = (key << 16) | type;
				value = new byte[4];
				System.arraycopy(entry, 2, value, 0, 4);
				long hnid = BitConverter.toUInt32(entry, 2);
				// Only ids with their low 5 bits zero are read from the heap; any other value
				// stays as its 4 raw bytes.
				if (resolve && !isFixedSize(type) && hnid != 0 && (hnid & 0x1F) == 0)
				{
					value = heap.readBlock(hnid);
				}
			}
			keys.addItem(key);
			// The tag is cut to 32 bits.
			records.addItem(new MapiPropertyRecord(tag & 0xFFFFFFFFL, value, false));
		}
	}

	private static long readKey(byte[] data, int pos, int size)
	{
		long key = 0;
		// Little-endian key: bytes 01 02 give 0x0201.
		for (int i = size - 1; i >= 0; i--)
		{
			key = (key << 8) | (data[pos + i] & 0xFF);
		}
		return key;
	}

	// types whose value stands in the entry itself
	private static boolean isFixedSize(int type)
	{
		return type == 0x0002 || type == 0x0003 || type == 0x0004 || type == 0x000A || type == 0x000B;
	}

	/** Walks the records read; hasNext moves to the next one. */
	static final class RecordIterator
	{
		private final List<Long> keys;
		private final List<MapiPropertyRecord> records;
		private int index = -1;

		RecordIterator(List<Long> keys, List<MapiPropertyRecord> records)
		{
			this.keys = keys;
			this.records = records;
		}

		/**
		 * Advances the position, so it must be called before getKey or getRecord.
		 */
		final boolean hasNext()
		{
			if (index + 1 < keys.size())
			{
				index++;
				return true;
			}
			return false;
		}

		final long getKey()
		{
			return keys.get_Item(index);
		}

		final MapiPropertyRecord getRecord()
		{
			return records.get_Item(index);
		}
	}
}
