/*
 * Writes a byte stream into storage as a chain of data blocks of 8176 bytes, grouped into index
 * blocks of up to 1021 data-block handles, with a top-level index record once there is more than
 * one group. addSegment or setPending seeds the builder, append adds bytes, and finish writes what
 * remains and returns the chain's root handle. When an existing chain is loaded, its inner data
 * and index blocks are reused as they are. Its root and its last block at each level are read back
 * and queued for release in finish, and the last data block's bytes become the pending buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class BlockChainBuilder {
    /**
     * Source of record reads and of block writes, releases and headers; all output goes through
     * it.
     */
    private final Storage mStorage;

    /**
     * Handles of written data blocks not yet grouped into an index block; append seals them into
     * one when the count reaches 1021.
     */
    private final IGenericList<Handle> mDataBlocks = new List<Handle>();
    /**
     * Handles of index blocks already written or reused from a loaded chain; finish lists them all
     * in the index record.
     */
    private final IGenericList<Handle> mIndexBlocks = new List<Handle>();

    /**
     * Bytes not yet written; append flushes it as a padded block once the next data would overflow
     * it, and finish writes it unpadded as the last block.
     */
    private byte[] mPending;
    /**
     * Handles of blocks read by addSegment whose contents get rewritten; finish releases them all
     * before writing anything.
     */
    private final IGenericList<Handle> mAllHandles = new List<Handle>();

    BlockChainBuilder(Storage storage) {
        this.mStorage = storage;
    }

    final void setPending(byte[] value) {
        this.mPending = value;
    }

    /**
     * Loads the chain stored under segmentKey for space and dispatches on the record type. A raw
     * data block becomes the pending buffer, and a multi-block record is expanded into data
     * handles. Anything else is treated as an index record of multi-block records. The root handle
     * is queued for release, since finish writes a new root.
     */
    final void addSegment(PackedValue segmentKey, PackedValue space) {
        TreeNodeRecord segmentRecord = mStorage.getNodeRecord(segmentKey);
        NodeEntry segmentEntry = mStorage.findEntry(segmentRecord.getSecond(), space);
        BlockRecord rec = mStorage.readRecord(segmentEntry.getHandle());
        mAllHandles.addItem(segmentEntry.getHandle());

        if (TypeCast.is(rec, RawDataBlock.class)) {
            mPending = ((RawDataBlock) rec).getData();
        } else {
            MultiBlockRecord multi = TypeCast.as(rec, MultiBlockRecord.class);
            if (multi != null) {
                expandMulti(multi);
            } else {
                expandIndexRecord(TypeCast.as(rec, BlockIndexRecord.class));
            }
        }
    }

    /**
     * Adds data after the pending bytes; data is appended whole and never split across two blocks.
     */
    final void append(byte[] data) {
        // A full pending block is padded to 8176 bytes and written out before more data is added.
        if (mPending != null && mPending.length <= 8176
                && mPending.length + data.length > 8176) {
            // Example: 8000 pending bytes and a 200-byte append give 8200 > 8176, so 176 zero
            // bytes are added and the 8176-byte block is written; the 200 bytes then start the
            // next pending buffer.
            mPending = ByteArrays.concat(mPending, new byte[8176 - mPending.length]);
            mDataBlocks.addItem(mStorage.writeDataBlock(mPending));
            mPending = null;

            // A full group of 1021 blocks, 8,347,696 bytes, is sealed into an index block at once,
            // which also clears mDataBlocks.
            if (mDataBlocks.size() == 1021) {
                writeIndexBlock(mDataBlocks.size() * 8176);
            }
        }
        mPending = ByteArrays.concat(mPending, data);
    }

    final Handle finish() {
        // Counts each data block in the open group as a full 8176 bytes, plus the pending tail;
        // e.g. 3 blocks and 100 pending bytes give 24,628.
        long totalSize = mDataBlocks.size() * 8176 + (mPending != null ? mPending.length : 0);
        // Adds one full 1021-block group per index block; with 2 index blocks and the total above
        // this is 16,695,392 + 24,628 = 16,720,020.
        long totalCapacity = mIndexBlocks.size() * 1021 * 8176 + totalSize;

        // Releases the blocks read by addSegment, which the rewritten root and tails replace; this
        // happens before any new block is written.
        for (Handle handle : mAllHandles) {
            mStorage.releaseBlock(handle);
        }

        // With index blocks, the pending tail becomes the last data block, the open group is
        // sealed into one more index block, and an index record over all index blocks becomes the
        // root. With only data blocks, a single index block is the root. With neither, the pending
        // bytes alone are written as a raw data block.
        if (mIndexBlocks.size() != 0) {
            if (mPending != null) {
                mDataBlocks.addItem(mStorage.writeDataBlock(mPending));
                mPending = null;
            }
            writeIndexBlock(totalSize);
            return writeIndexRecord(totalCapacity);
        } else if (mDataBlocks.size() != 0) {
            if (mPending != null) {
                mDataBlocks.addItem(mStorage.writeDataBlock(mPending));
                mPending = null;
            }
            return writeIndexBlock(totalSize);
        } else {
            return mStorage.writeDataBlock(mPending);
        }
    }

    /**
     * Seals the open group into a multi-block record, writes it and registers a type-2 header with
     * its size. It then clears the group and records the block as an index block, returning the
     * same handle so finish can use it as the root.
     */
    private Handle writeIndexBlock(long totalDataInIndex) {
        MultiBlockRecord multi = new MultiBlockRecord();
        // Count and header size are kept to their low 16 bits; a full group of 1021 fits.
        multi.setBlockCount(mDataBlocks.size() & 0xffff);
        multi.setTotalSize(totalDataInIndex);

        for (Handle handle : mDataBlocks) {
            multi.getEntries().addItem(handle);
        }

        FileLocation remainder = mStorage.writeBlock(multi);
        mStorage.addHeader(new BlockHeader(remainder, multi.getSize() & 0xffff, 2));
        mDataBlocks.clear();

        Handle indexHandle = remainder.getBlock();
        mIndexBlocks.addItem(indexHandle);
        return remainder.getBlock();
    }

    /**
     * Reuses every entry but the last as a data block. The last is read as a raw data block,
     * supplies the pending bytes, and is queued for release because its contents will be rewritten
     * with appended data. An empty record adds nothing and leaves mPending unchanged.
     */
    private void expandMulti(MultiBlockRecord multi) {
        for (int i = 0; i < multi.getEntries().size(); i++) {
            if (i != multi.getEntries().size() - 1) {
                mDataBlocks.addItem(multi.getEntries().get_Item(i));
            } else {
                mAllHandles.addItem(multi.getEntries().get_Item(i));
                RawDataBlock tail = (RawDataBlock) mStorage.readRecord(multi.getEntries().get_Item(i));
                mPending = tail.getData();
            }
        }
    }

    /**
     * Reuses every entry but the last as a finished index block; the last is queued for release
     * and expanded as a multi-block record, so its data handles reopen the current group.
     */
    private void expandIndexRecord(BlockIndexRecord indexRecord) {
        for (int i = 0; i < indexRecord.getEntries().size(); i++) {
            if (i != indexRecord.getEntries().size() - 1) {
                mIndexBlocks.addItem(indexRecord.getEntries().get_Item(i));
            } else {
                mAllHandles.addItem(indexRecord.getEntries().get_Item(i));
                MultiBlockRecord multi = (MultiBlockRecord) mStorage.readRecord(indexRecord.getEntries().get_Item(i));
                expandMulti(multi);
            }
        }
    }

    /**
     * Writes the root record listing every index block, with the capacity computed in finish as
     * its total size, and registers its header the same way writeIndexBlock does.
     */
    private Handle writeIndexRecord(long totalSize) {
        BlockIndexRecord index = new BlockIndexRecord();
        index.setBlockCount(mIndexBlocks.size() & 0xffff);
        index.setTotalSize(totalSize);

        for (Handle handle : mIndexBlocks) {
            index.getEntries().addItem(handle);
        }

        FileLocation remainder = mStorage.writeBlock(index);
        mStorage.addHeader(new BlockHeader(remainder, index.getSize() & 0xffff, 2));
        Handle indexRecordHandle = remainder.getBlock();
        return indexRecordHandle;
    }

}
