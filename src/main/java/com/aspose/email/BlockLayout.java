package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;

class BlockLayout {
	// with nextBlock the configured block size is used, otherwise fixed 64-byte units
	final long toOffset(long index, boolean nextBlock) {
		return (nextBlock ? ((index & 0xFFFFFFFFL) + 1) * getBlockSize() : (index & 0xFFFFFFFFL) * 64L);
	}

	final long toIndex(long offset, boolean nextBlock) {
		return nextBlock ? (offset / getBlockSize()) - 1 : (offset / 64L);
	}

	final void padToBlock(BinaryWriter writer) {
		while ((writer.getBaseStream().getPosition() % getBlockSize()) != 0) {
			writer.writeUInt32(0xFFFFFFFFL);
		}
	}

	final void setBlockSize(int value) {
		blockSize = value;
	}

	final int getBlockSize() {
		return blockSize;
	}

	final int getEntryCount() {
		return getBlockSize() / 4;
	}

	private int blockSize = 512;

	final int getLastEntryIndex() {
		return getEntryCount() - 1;
	}

	// the sector names the compound file readers and writers use
	final int getSectorSize() {
		return getBlockSize();
	}

	final int getEntriesPerSector() {
		return getEntryCount();
	}

	// a DIFAT sector ends with the index of the next one
	final int getDifatEntriesPerSector() {
		return getLastEntryIndex();
	}

	final long getSectorOffset(long index, boolean nextBlock) {
		return toOffset(index, nextBlock);
	}

	final long getSectorIndex(long offset, boolean nextBlock) {
		return toIndex(offset, nextBlock);
	}

	final long toSector(long offset, boolean nextBlock) {
		return toIndex(offset, nextBlock);
	}

	final void padBlock(BinaryWriter writer) {
		padToBlock(writer);
	}
}
