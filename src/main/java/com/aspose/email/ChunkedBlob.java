/*
 * Stores a large binary value as a two-level tree: this blob's entries point to chunk-set records
 * (MultiBlockRecord), and each chunk set lists up to 1021 data blocks of at most 8176 bytes each.
 * fromBytes builds the whole tree from a byte array. appendBlock adds one block and replaceBlock
 * swaps one block in place. Every write that moves a chunk set or the blob also swaps its header
 * in storage, and the blob's entry list is updated to follow moved chunk sets. Readers (getBytes,
 * getEntry, getBlockIndex, collectBlocks) walk the entries in order and read each chunk set from
 * storage.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ChunkedBlob extends RefTree
{
	/**
	 * Within this class only branchType is passed to new headers, for data blocks, chunk sets and
	 * the blob alike; leafType is only exposed through its getter.
	 */
	private final byte leafType = 1;

	public final byte getLeafType()
	{
		return this.leafType;
	}

	private final byte branchType = 2;

	public final byte getBranchType()
	{
		return this.branchType;
	}

	/**
	 * Handles of the chunk-set records in data order; an entry is rewritten whenever its chunk set
	 * is written to a new location.
	 */
	private List<Handle> entries = new List<Handle>();

	public final List<Handle> getEntries()
	{
		return this.entries;
	}

	/**
	 * Number of chunk sets, set by fromBytes and incremented when appendBlock opens a new chunk
	 * set; replaceBlock leaves it unchanged.
	 */
	private int count;

	public final int getCount()
	{
		return count;
	}
	public final void setCount(int value)
	{
		count = value;
	
	}

	/**
	 * Byte length of all stored data; the update paths mask it to an unsigned 32-bit value before
	 * adding or subtracting.
	 */
	private long totalSize;

	public final long getTotalSize()
	{
		return totalSize;
	}
	public final void setTotalSize(long value)
	{
		totalSize = value;
	
	}

	@Override
	public int getSize()
	{
		// One eight-byte slot per chunk-set entry plus one more, e.g. three chunk sets give 8 * 4
		// = 32 bytes.
		return 8 * (getEntries().size() + 1);
	}

	@Override
	public int getType()
	{
		return 2;
	}

	@Override
	FileLocation replaceBlock(PackedValue parentRef, Handle atomId, byte[] data, Storage storage)
	{
		// Both size checks run before anything is written, so rejected input leaves storage
		// untouched; 8176 is also the chunk size fromBytes splits data into.
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}
		if (data.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		// Linear scan: each chunk set is read from storage and searched for a block whose handle
		// id matches atomId.
		for (int i = 0; i < getEntries().size(); i++)
		{
			MultiBlockRecord chunkSet = (MultiBlockRecord) storage.readRecord(getEntries().get_Item(i));
			long old = chunkSet.getTotalSize();
			for (Handle aid : chunkSet.getEntries())
			{
				if (aid.getId() == atomId.getId())
				{
					// The chunk set rewrites itself and returns its new location. The blob total
					// is corrected by the change in that set's total, e.g. blob 30000, set 10000
					// before and 10500 after gives 30500.
					FileLocation returnValue = chunkSet.replaceBlock(null, atomId, data, storage);
					this.totalSize = getTotalSize() & 0xffffffffL;
					this.totalSize -= old & 0xffffffffL;

					this.totalSize += chunkSet.getTotalSize() & 0xffffffffL;
					getEntries().set_Item(i, returnValue.getHandle());

					// The current header is found by this blob's location before the blob is
					// rewritten, so it can be swapped for one pointing at the new location; with a
					// parent reference, the parent's node header is replaced instead.
					BlockHeader curThisHeader = storage.findHeader(this.getLocation().getHandle());
					FileLocation res = storage.writeBlock(this);
					BlockHeader newThisHeader = new BlockHeader(res, this.getSize() & 0xffff, curThisHeader.getType());
					if (parentRef != null)
					{
						storage.replaceNodeHeader(parentRef, newThisHeader);
					}
					else
					{
						storage.replaceHeader(curThisHeader, newThisHeader);
					}
					return res;
				}
			}
		}

		// Reached only when no chunk set holds a block with that id; nothing has been written in
		// that case.
		return null;
	}

	@Override
	FileLocation appendBlock(PackedValue parentRef, byte[] data, Storage storage)
	{
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}
		if (data.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		// The data block is written and its header registered before a chunk set is chosen for it.
		FileLocation atomRef = storage.writeData(data, true);
		BlockHeader blockHeader = new BlockHeader(atomRef, Array.boxing(data).getLength(), this.getBranchType());
		storage.addHeader(blockHeader);
		// Existing-space path: the handle is appended to that chunk set, its block count and total
		// grow, and the set is rewritten under a new header.
		MultiBlockRecord chunkSet = findBlockWithSpace(storage);
		if (chunkSet != null)
		{
			chunkSet.getEntries().addItem(atomRef.getHandle());
			chunkSet.setBlockCount(chunkSet.getBlockCount() + 1);
			chunkSet.setTotalSize(chunkSet.getTotalSize() + Array.boxing(data).getLength());
			BlockHeader curHeader = storage.findHeader(chunkSet.getLocation().getHandle());
			FileLocation chunkSetRef = storage.writeBlock(chunkSet);
			BlockHeader newBlockHeader = new BlockHeader(chunkSetRef, chunkSet.getSize(), this.getBranchType());
			storage.replaceHeader(curHeader, newBlockHeader);
			// The rewritten chunk set has a new location, so the entry whose id matches the old
			// header's handle is repointed to it.
			for (int i = 0; i < getEntries().size(); i++)
			{
				Handle aid = getEntries().get_Item(i);
				if (aid.getId() == curHeader.getValue().getHandle().getId())
				{
					getEntries().set_Item(i, chunkSetRef.getHandle());
				}
			}

			this.setTotalSize(getTotalSize() + Array.boxing(data).getLength());

			BlockHeader curThisHeader = storage.findHeader(this.getLocation().getHandle());
			FileLocation res = storage.writeBlock(this);
			BlockHeader newThisHeader = new BlockHeader(res, this.getSize() & 0xffff, curThisHeader.getType());
			if (parentRef != null)
			{
				storage.replaceNodeHeader(parentRef, newThisHeader);
			}
			else
			{
				storage.replaceHeader(curThisHeader, newThisHeader);
			}
			return res;
		}
		else
		{
			// No chunk set has room, so a new one-block set is created; with the 64-set cap, a
			// blob holds at most 64 × 1021 blocks.
			if (getEntries().size() == 64)
			{
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
			}
			chunkSet = new MultiBlockRecord();
			chunkSet.setBlockCount(1);
			chunkSet.setTotalSize(Array.boxing(data).getLength());
			chunkSet.getEntries().addItem(atomRef.getHandle());
			FileLocation chunkSetRef = storage.writeBlock(chunkSet);
			BlockHeader newBlockHeader = new BlockHeader(chunkSetRef, chunkSet.getSize(), this.getBranchType());
			storage.addHeader(newBlockHeader);
			this.setCount(getCount() + 1);
			this.setTotalSize((getTotalSize() & 0xffffffffL) + Array.boxing(data).getLength());
			getEntries().addItem(chunkSetRef.getHandle());

			BlockHeader curHeader = storage.findHeader(this.getLocation().getHandle());
			FileLocation thisRef = storage.writeBlock(this);
			BlockHeader newHeader = new BlockHeader(thisRef, this.getSize() & 0xffff, curHeader.getType());
			if (parentRef != null)
			{
				storage.replaceNodeHeader(parentRef, newHeader);
			}
			else
			{
				storage.replaceHeader(curHeader, newHeader);
			}
			return thisRef;
		}
	}

	@Override
	public void writeBlocks(Storage storage)
	{
		// Children are released only when storage reports that this blob's own header was
		// released; otherwise nothing below it is touched.
		ArgumentChecks.checkNotNull(storage, ResourceStringDecoder.decode(new byte[] {}));
		BlockHeader header = storage.findHeader(this.getLocation().getHandle());

		if (storage.releaseHeader(header, this.getLocation().getOffset(), this.getOwner()))
		{
			for (Handle aid : getEntries())
			{
				RefTree tree = (RefTree) storage.readRecord(aid);
				tree.writeBlocks(storage);
			}
		}
	}

	static FileLocation fromBytes(byte[] binaryData, Storage storage)
	{
		// Splits the input into 8176-byte chunks, e.g. 20000 bytes become 8176, 8176 and 3648,
		// which all go into one chunk set because that is fewer than 1021 blocks.
		byte[] chunk = new byte[8176];
		int pos = 0;
		int currentChunkSize = 0;

		ChunkedBlob blob = new ChunkedBlob();
		blob.setTotalSize(Array.boxing(binaryData).getLength());

		MultiBlockRecord chunkSet = new MultiBlockRecord();
		while (pos < binaryData.length)
		{
			// The last chunk is shorter, so the buffer is shrunk to exactly the remaining bytes
			// and no zero padding is written.
			if (binaryData.length - pos < chunk.length)
			{
				chunk = new byte[binaryData.length - pos];
			}
			ArrayCopier.copy(Array.boxing(binaryData), pos, Array.boxing(chunk), 0, chunk.length);
			pos += chunk.length;
			currentChunkSize += chunk.length;
			FileLocation atomRef = storage.writeData(chunk, true);
			BlockHeader blockHeader = new BlockHeader(atomRef, Array.boxing(chunk).getLength(), new ChunkedBlob().getBranchType());
			storage.addHeader(blockHeader);
			chunkSet.getEntries().addItem(atomRef.getHandle());

			// A chunk set is closed after 1021 blocks or at the end of the input, e.g. 1022 chunks
			// give one full set and a second set holding one block.
			if (chunkSet.getEntries().size() == 1021 || pos == binaryData.length)
			{
				chunkSet.setBlockCount(chunkSet.getEntries().size());
				chunkSet.setTotalSize(currentChunkSize);
				FileLocation chunkSetRef = storage.writeBlock(chunkSet);
				BlockHeader newBlockHeader = new BlockHeader(chunkSetRef, chunkSet.getSize(), new ChunkedBlob().getBranchType());
				storage.addHeader(newBlockHeader);
				blob.getEntries().addItem(chunkSetRef.getHandle());
				currentChunkSize = 0;
				// A fresh set is started only when more data follows, so no empty chunk set is
				// ever written.
				if (pos != binaryData.length)
				{
					chunkSet = new MultiBlockRecord();

				}

			}
		}

		// For empty input the loop never runs and a blob with no entries and a count of 0 is
		// written.
		blob.setCount(blob.getEntries().size());
		FileLocation blobRef = storage.writeBlock(blob);
		BlockHeader blobHeader = new BlockHeader(blobRef, blob.getSize(), new ChunkedBlob().getBranchType());
		storage.addHeader(blobHeader);
		return blobRef;
	}

	@Override
	int getBlockIndex(Storage storage)
	{
		int blockCount = 0;
		for (Handle aid : getEntries())
		{
			MultiBlockRecord chunkSet = (MultiBlockRecord) storage.readRecord(aid);
			// Sums the chunk sets' block counts, masking each count and the running sum to 16
			// bits, e.g. 1021 + 5 = 1026.
			blockCount = (blockCount & 0xffff) + (chunkSet.getBlockCount() & 0xffff);

		}
		return blockCount;
	}

	@Override
	public byte[] getBytes(Storage storage)
	{
		IGenericList<byte[]> blocks = new List<byte[]>();
		for (Handle aid : getEntries())
		{
			RefTree tree = (RefTree) storage.readRecord(aid);
			blocks.addItem(tree.getBytes(storage));
		}
		// Concatenating the chunk sets' bytes in entry order rebuilds the stored value.
		return ByteUtils.concatIterable(blocks);
	}

	@Override
	public void collectBlocks(PackedValue parentRef, Storage storage, IGenericList<Handle> aids)
	{
		for (Handle aid : this.getEntries())
		{
			RefTree tree = (RefTree) storage.readRecord(aid);
			// Each chunk set adds its block handles to aids under the same parent reference.
			tree.collectBlocks(parentRef, storage, aids);
		}
	}

	@Override
	Handle getEntry(int index, Storage storage)
	{
		// Maps a flat block index to a chunk set by assuming 1021 blocks per set, e.g. 1500 skips
		// the first set and returns entry 479 of the second; an index past the last set yields
		// Handle.empty().
		int offset = index;
		for (Handle aid : this.getEntries())
		{
			if (offset < 1021)
			{
				MultiBlockRecord chunkSet = TypeCast.asType(storage.readRecord(aid.toBlockHandle()), MultiBlockRecord.class);
				if (chunkSet != null)
				{
					return chunkSet.getEntries().get_Item(offset);
				}
			}
			offset -= 1021;
		}
		return Handle.empty();
	}

	private MultiBlockRecord findBlockWithSpace(Storage storage)
	{
		// The last chunk set is tried first because appends fill from the end; then every set is
		// scanned from the first, and null means all are full. At least one entry must exist.
		MultiBlockRecord chunkSet = (MultiBlockRecord) storage.readRecord(getEntries().get_Item(getEntries().size() - 1));
		if (chunkSet.getEntries().size() < 1021)
		{
			return chunkSet;
		}
		else
		{
			// look for free space in any chunk set, in order
			for (Handle aid : getEntries())
			{
				chunkSet = (MultiBlockRecord) storage.readRecord(aid);
				if (chunkSet.getEntries().size() < 1021)
				{
					return chunkSet;
				}
			}
			return null;
		}
	}

}
