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
}
