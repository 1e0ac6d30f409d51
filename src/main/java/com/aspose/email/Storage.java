package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;

/**
 * The block layer of a personal store file: the index of the blocks (their headers: place, size
 * and reference count), the index of the nodes, and the reading and writing of blocks. The file
 * itself (its pages, allocation maps and B-trees) is reached through the abstract members; the
 * members built on them read and write the records of the block layer.
 */
abstract class Storage
{
	// the header of the file
	abstract PstHeader getHeader();

	// the header of the block with the handle, or null when the file has no such block
	abstract BlockHeader findHeader(Handle handle);

	abstract void addHeader(BlockHeader header);

	abstract void replaceHeader(BlockHeader oldHeader, BlockHeader newHeader);

	// points the data of the node at the block of the header, in place of its former block
	abstract void replaceNodeHeader(PackedValue node, BlockHeader header);

	// adds the header and points the data of the node at it
	abstract void addNodeHeader(PackedValue node, BlockHeader header);

	/**
	 * Takes one reference off the block; when none is left the space of the block is freed and
	 * true is returned, so that the caller releases the blocks it lists.
	 */
	abstract boolean releaseHeader(BlockHeader header, long offset, int owner);

	/**
	 * Writes the bytes as a new block and returns its place. A data block is encoded (as the
	 * header of the file asks) and gets an external id; a record that lists blocks is written as
	 * it is and gets an internal id (the second bit of the id set).
	 */
	abstract FileLocation writeData(byte[] data, boolean encode);

	// the decoded data of the block of the header, without its trailer
	abstract byte[] readBlockData(BlockHeader header);

	// the entry of the node in the node index
	abstract TreeNodeRecord getNodeRecord(PackedValue node);

	// the entry of the key in the subnode index that starts at the handle
	abstract NodeEntry findEntry(Handle subnodes, PackedValue key);

	/**
	 * Format kind 0 is the wide layout, where each handle in a block list takes 8 bytes instead of
	 * 4.
	 */
	final boolean isWide()
	{
		return getHeader().getFormatKind() == 0;
	}

	final void addHeaders(IGenericList<BlockHeader> headers)
	{
		for (BlockHeader header : headers)
		{
			addHeader(header);
		}
	}

	// writes the record as a new block and returns its place
	final FileLocation writeBlock(BlockRecord record)
	{
		boolean wide = isWide();
		int width = wide ? 8 : 4;
		java.util.List<Handle> entries = entriesOf(record);
		// Layout: byte 0 is 1, byte 1 the level (2 for an index or chunked blob, else 1), bytes
		// 2-3 the entry count, bytes 4-7 the total size, then the handles. Example: 3 wide entries
		// need 8 + 3 * 8 = 32 bytes.
		byte[] data = new byte[8 + entries.size() * width];
		data[0] = 1;
		data[1] = (byte)(record instanceof BlockIndexRecord || record instanceof ChunkedBlob ? 2 : 1);
		// The count field is 16 bits wide, so a list can not record more than 65535 entries.
		System.arraycopy(BitConverter.getBytesUInt16(entries.size()), 0, data, 2, 2);
		System.arraycopy(BitConverter.getBytesUInt32(totalSizeOf(record)), 0, data, 4, 4);
		for (int i = 0; i < entries.size(); i++)
		{
			long value = entries.get(i).getValue();
			byte[] bytes = wide ? BitConverter.getBytesUInt64(value) : BitConverter.getBytesUInt32(value);
			System.arraycopy(bytes, 0, data, 8 + i * width, width);
		}
		// Lists are written unencoded and get an internal id, which is how readRecord tells them
		// apart by the flag of the handle.
		FileLocation location = writeData(data, false);
		// Only a RefTree keeps its new place. Other records are known only by the returned
		// location.
		if (record instanceof RefTree)
		{
			((RefTree) record).setLocation(location);
		}
		return location;
	}

	// writes the data as a new block, adds its header and returns its handle
	final Handle writeDataBlock(byte[] data)
	{
		FileLocation location = writeData(data, true);
		// The header is added after the write, because the place is known only then.
		addHeader(new BlockHeader(location, data.length, 2));
		return location.getBlock();
	}

	// reads the block of the handle as a data block or as a record that lists blocks
	final BlockRecord readRecord(Handle handle)
	{
		// A handle missing from the block index is treated as corruption, not as an empty stream.
		BlockHeader header = findHeader(handle);
		if (header == null)
		{
			throw new FileCorruptedException("The block " + handle.getValue() + " is not in the file.");
		}
		byte[] data = readBlockData(header);
		FileLocation location = header.getValue();
		RefTree record;
		// An unset flag marks a data block. A set flag marks a record that lists blocks, as
		// writeData ids them.
		if (!location.getBlock().isFlagSet())
		{
			// The trailer is rebuilt from the place and the decoded data; it is not read from the
			// file.
			record = new RawDataBlock(data, 0, new BlockTrailer(data.length,
				BlockChecksum.signature(location.getOffset(), location.getBlock()),
				BlockChecksum.checksum(data), location.getBlock()));
		}
		else
		{
			// A list needs its 8-byte head and the value 1 in its first byte.
			if (data.length < 8 || data[0] != 1)
			{
				throw new FileCorruptedException("The block " + handle.getValue() + " is not a block list.");
			}
			int count = BitConverter.toUInt16(data, 2);
			long total = BitConverter.toUInt32(data, 4);
			boolean wide = isWide();
			int width = wide ? 8 : 4;
			java.util.List<Handle> entries = new java.util.ArrayList<Handle>();
			// Stops at the end of the data as well as at the count. A count larger than the data
			// holds yields fewer entries rather than an out-of-range read.
			for (int i = 0; i < count && 8 + (i + 1) * width <= data.length; i++)
			{
				entries.add(wide ? new Handle(BitConverter.toUInt64(data, 8 + i * width))
					: new Handle(BitConverter.toUInt32(data, 8 + i * width)));
			}
			// Level 2 reads back as a BlockIndexRecord, including a ChunkedBlob written with level
			// 2. Any other level reads back as a MultiBlockRecord.
			if (data[1] == 2)
			{
				BlockIndexRecord index = new BlockIndexRecord();
				// The stored count and total are kept even when fewer entries fitted in the data.
				index.setBlockCount(count);
				index.setTotalSize(total);
				for (Handle entry : entries)
					index.getEntries().addItem(entry);
				record = index;
			}
			else
			{
				MultiBlockRecord multi = new MultiBlockRecord();
				multi.setBlockCount(count);
				multi.setTotalSize(total);
				for (Handle entry : entries)
					multi.getEntries().addItem(entry);
				record = multi;
			}
		}
		record.setLocation(location);
		return record;
	}

	// releases the block of the handle and, when it is freed, the blocks it lists
	final void releaseBlock(Handle handle)
	{
		// Throws FileCorruptedException when the handle is not in the block index. The record
		// itself decides which blocks are released.
		readRecord(handle).writeBlocks(this);
	}

	// the handle of the data of the node
	final Handle openHandle(PackedValue node)
	{
		return getNodeRecord(node).getFirst();
	}

	// the data of the stream that starts at the handle
	final byte[] read(Handle handle)
	{
		return readRecord(handle).getBytes(this);
	}

	// the number of data blocks of the stream that starts at the handle
	final int getLastIndex(Handle handle)
	{
		// A null or zero handle is an empty stream with no blocks.
		if (handle == null || handle.isZero())
		{
			return 0;
		}
		// The cast assumes the record read here is a BlockRecordBase.
		return ((BlockRecordBase) readRecord(handle)).getBlockIndex(this);
	}

	// the handle of the data block at the index in the stream that starts at the handle
	final Handle getHandleAt(Handle handle, int index)
	{
		return ((BlockRecordBase) readRecord(handle)).getEntry(index, this);
	}

	/**
	 * Writes one data block of the stream of the node: in place of the block of the handle, or
	 * added at the end when the handle is empty. Returns the handle the stream starts at now.
	 */
	final Handle writeSector(PackedValue node, Handle stream, Handle block, byte[] data)
	{
		// For an empty stream, the data becomes a single block that the node's data points at.
		if (stream == null || stream.isZero())
		{
			FileLocation location = writeData(data, true);
			addNodeHeader(node, new BlockHeader(location, data.length, 2));
			return location.getBlock();
		}
		BlockRecordBase record = (BlockRecordBase) readRecord(stream);
		// A null or zero block handle appends. Otherwise the named block is replaced in the list.
		FileLocation location = (block == null || block.isZero())
			? record.appendBlock(node, data, this)
			: record.replaceBlock(node, block, data, this);
		return location.getBlock();
	}

	/**
	 * Only the three list kinds have entries. Any other record gives an empty list, so writeBlock
	 * writes a bare 8-byte head.
	 */
	private static java.util.List<Handle> entriesOf(BlockRecord record)
	{
		java.util.List<Handle> result = new java.util.ArrayList<Handle>();
		if (record instanceof MultiBlockRecord)
		{
			for (Handle h : ((MultiBlockRecord) record).getEntries()) result.add(h);
		}
		else if (record instanceof BlockIndexRecord)
		{
			for (Handle h : ((BlockIndexRecord) record).getEntries()) result.add(h);
		}
		else if (record instanceof ChunkedBlob)
		{
			for (Handle h : ((ChunkedBlob) record).getEntries()) result.add(h);
		}
		return result;
	}

	/**
	 * Any other record counts as size 0.
	 */
	private static long totalSizeOf(BlockRecord record)
	{
		if (record instanceof MultiBlockRecord)
			return ((MultiBlockRecord) record).getTotalSize();
		if (record instanceof BlockIndexRecord)
			return ((BlockIndexRecord) record).getTotalSize();
		if (record instanceof ChunkedBlob)
			return ((ChunkedBlob) record).getTotalSize();
		return 0;
	}
}
