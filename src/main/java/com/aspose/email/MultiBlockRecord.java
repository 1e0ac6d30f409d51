/*
 * Stores a byte stream as a list of handles to data blocks, each block holding at most 8176 bytes,
 * with the block count and total byte size kept alongside. writeAll builds a record from a whole
 * array. appendBlock and replaceBlock change one block, then rewrite this record and swap its
 * header. getBytes reads the blocks back in list order, and writeBlocks releases them. Every
 * change goes through the Storage passed in, whose headers track each block's location, size and
 * reference count.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class MultiBlockRecord extends RefTree
{
    /**
     * The constructor fixes both flags to 1, and there are no setters for them.
     */
    private final byte flagA;

    private final byte flagB;

    /**
     * Kept up to date by hand: writeAll sets it to the entry count and appendBlock increments it,
     * but replaceBlock does not touch it.
     */
    private int blockCount;

    /**
     * Held in a long but treated as an unsigned 32-bit count, so every update masks it with
     * 0xFFFFFFFF first.
     */
    private long totalSize;

    private List<Handle> entries = new List<Handle>();

    public MultiBlockRecord()
    {
        flagA = 1;

        flagB = 1;
    }

    public final List<Handle> getEntries()
    {
        return entries;
    }

    public final long getTotalSize()
    {
        return totalSize;
    }

    public final void setTotalSize(long size)
    {
        totalSize = size;
    }

    public final int getBlockCount()
    {
        return blockCount;
    }

    public final void setBlockCount(int value)
    {
        blockCount = value;
    }

    public final byte getFlagA()
    {
        return flagA;
    }

    public final byte getFlagB()
    {
        return flagB;
    }

    @Override
    public int getSize()
    {
        // Eight bytes per handle plus eight more. Three entries give 32, and the 1021-entry limit
        // gives 8176, the same as the largest data block.
        return 8 * (getEntries().size() + 1);
    }

    @Override
    public int getType()
    {
        return 1;
    }

    @Override
    FileLocation replaceBlock(PackedValue descHandle, Handle entry, byte[] data, Storage storage)
    {
        // Null or empty data is rejected before anything is written.
        if (data == null || data.length == 0)
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        }

        if (data.length > 8176)
        {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // The new data goes to a fresh location, and the old block's header is replaced by one
        // that keeps its reference count.
        FileLocation newLocation = storage.writeData(data, true);

        BlockHeader blockHeader = storage.findHeader(entry);
        BlockHeader replacedBlockHeader = new BlockHeader(newLocation, Array.boxing(data).getLength(), blockHeader.getReferenceCount());

        storage.replaceHeader(blockHeader, replacedBlockHeader);
        // Only the low 16 bits of each block size count. Replacing an 8176-byte block with 5000
        // bytes in a 10000-byte record leaves 10000 - 8176 + 5000 = 6824.
        totalSize = (totalSize & 0xFFFFFFFFL) - (blockHeader.getSize() & 0x0000FFFF) + (replacedBlockHeader.getSize() & 0x0000FFFF);
        for (int i = 0; i < entries.size(); i++)
        {
            // Every entry with the replaced id is repointed, so duplicate handles all move to the
            // new location together.
            if (entries.get_Item(i).getId() == entry.getId())
            {
                entries.set_Item(i, newLocation.getHandle());
            }
        }

        // From here blockHeader is this record's own header, which is swapped for one that points
        // at the rewritten record.
        blockHeader = storage.findHeader(getLocation().getHandle());

        FileLocation blockLocation = storage.writeBlock(this);
        BlockHeader blockHeaderNew = new BlockHeader(blockLocation, this.getSize(), blockHeader.getReferenceCount());
        // When a descriptor handle is given, that node's header is replaced instead of the plain
        // block header.
        if (descHandle != null)
        {
            storage.replaceNodeHeader(descHandle, blockHeaderNew);
        }
        else
        {
            storage.replaceHeader(blockHeader, blockHeaderNew);
        }

        return blockLocation;
    }

    @Override
    FileLocation appendBlock(PackedValue descHandle, byte[] data, Storage storage)
    {
        if (data == null || data.length == 0)
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        }

        if (data.length > 8176) //0x00001FF0
        {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        FileLocation newLocation = storage.writeData(data, true);

        // A new data block starts with reference count 2, the same as blocks written by writeAll.
        BlockHeader newBlockHeader = new BlockHeader(newLocation, Array.boxing(data).getLength(), 2);
        storage.addHeader(newBlockHeader);

        // record is full: put the new block in a fresh record and link both from a descriptor record
        if (getEntries().size() == 1021) //0x000003FD
        {

            // This record is left unchanged. The new record holds only the new block, and the
            // descriptor lists this record first and the new one second. The descriptor's total is
            // this record's total plus the data length, for example 8347696 + 100 = 8347796.
            MultiBlockRecord newMultiBlockRecord = new MultiBlockRecord();
            newMultiBlockRecord.setBlockCount(1);
            newMultiBlockRecord.setTotalSize(Array.boxing(data).getLength());
            newMultiBlockRecord.getEntries().addItem(newLocation.getHandle());
            FileLocation newmultiBlockRecordLocation = storage.writeBlock(newMultiBlockRecord);

            BlockHeader newMultiBlockRecordHeader = new BlockHeader(newmultiBlockRecordLocation, newMultiBlockRecord.getSize(), 2);
            storage.addHeader(newMultiBlockRecordHeader);

            BlockIndexRecord multiBlockDescriptorRecord = new BlockIndexRecord();
            multiBlockDescriptorRecord.setBlockCount(2);
            multiBlockDescriptorRecord.setTotalSize(((getTotalSize() & 0xFFFFFFFFL)) + Array.boxing(data).getLength());
            multiBlockDescriptorRecord.getEntries().addItem(this.getLocation().getHandle());
            multiBlockDescriptorRecord.getEntries().addItem(newmultiBlockRecordLocation.getHandle());

            BlockHeader blockHeader = storage.findHeader(getLocation().getHandle());

            FileLocation multiBlockDescriptorRecordLocation = storage.writeBlock(multiBlockDescriptorRecord);

            BlockHeader blockHeaderNew = new BlockHeader(multiBlockDescriptorRecordLocation, multiBlockDescriptorRecord.getSize() & 0x0000FFFF, blockHeader.getReferenceCount());

            // The descriptor's header is added rather than swapped in, and it takes over this
            // record's reference count.
            if (descHandle != null)
            {
                storage.addNodeHeader(descHandle, blockHeaderNew);
            }
            else
            {
                storage.addHeader(blockHeaderNew);
            }

            return multiBlockDescriptorRecordLocation;
        }
        else
        {
            // The record grows in place: one more entry, a count one higher and a total raised by
            // the data length, and then it is written again.
            getEntries().addItem(newLocation.getHandle());
            blockCount++;

            totalSize = (totalSize & 0xFFFFFFFFL) + (Array.boxing(data).getLength() & 0xFFFFFFFFL);

            BlockHeader blockHeader = storage.findHeader(getLocation().getHandle());

            FileLocation multiBlockRecordLocation = storage.writeBlock(this);

            BlockHeader blockHeaderNew = new BlockHeader(multiBlockRecordLocation, this.getSize() & 0x0000FFFF, blockHeader.getReferenceCount());
            if (descHandle != null)
            {
                storage.replaceNodeHeader(descHandle, blockHeaderNew);
            }
            else
            {
                storage.replaceHeader(blockHeader, blockHeaderNew);
            }

            return multiBlockRecordLocation;
        }


    }

    @Override
    public void writeBlocks(Storage storage)
    {
        // Releases rather than writes. This record's header is released first, and the listed data
        // blocks are released only when that call returns true.
        ArgumentChecks.requireNotNull(storage, ByteStrings.decode(new byte[]{}));

        BlockHeader blockHeader = storage.findHeader(getLocation().getHandle());
        if (storage.releaseHeader(blockHeader, getLocation().getOffset(), getOwner()))
        {
            for (Handle blockEntry : this.getEntries())
            {
                storage.releaseBlock(blockEntry);
            }
        }
    }

    static FileLocation writeAll(byte[] data, Storage storage)
    {
        // a record lists at most 1021 blocks: longer data goes under a record of such records
        if (data.length > 1021 * 8176)
            return ChunkedBlob.fromBytes(data, storage);

        // Data of up to 1021 × 8176 = 8347696 bytes is cut into 8176-byte blocks, with a shorter
        // last block. For example, 20000 bytes give blocks of 8176, 8176 and 3648 and a record of
        // size 32.
        byte[] currBlock = new byte[8176]; //0x00001FF0
        int bytesWritten = 0;

        MultiBlockRecord multiBlockRecord = new MultiBlockRecord();

        IGenericList<BlockHeader> blockHeaders = new List<BlockHeader>();

        // Empty data skips the loop and gives a record with no entries and size 8.
        while (bytesWritten < data.length)
        {
            // The same buffer is reused from block to block and is replaced by a shorter one only
            // for the final partial block.
            if (data.length - bytesWritten < currBlock.length)
            {
                currBlock = new byte[data.length - bytesWritten];
            }

            ArrayCopier.copy(Array.boxing(data), bytesWritten, Array.boxing(currBlock), 0, currBlock.length);

            bytesWritten += currBlock.length;

            FileLocation blockLocation = storage.writeData(currBlock, true);

            BlockHeader blockHeader = new BlockHeader(blockLocation, Array.boxing(currBlock).getLength(), 2);
            blockHeaders.addItem(blockHeader);

            multiBlockRecord.getEntries().addItem(blockLocation.getHandle());
        }

        multiBlockRecord.setBlockCount(multiBlockRecord.getEntries().size());
        multiBlockRecord.setTotalSize(Array.boxing(data).getLength());

        FileLocation multiBlockRecordLocation = storage.writeBlock(multiBlockRecord);
        BlockHeader multiBlockRecordHeader = new BlockHeader(multiBlockRecordLocation, multiBlockRecord.getSize(), 2);
        blockHeaders.addItem(multiBlockRecordHeader);

        // The headers of all data blocks and of the record itself are added in one call, after
        // every write is done.
        storage.addHeaders(blockHeaders);

        return multiBlockRecordLocation;
    }

    @Override
    int getBlockIndex(Storage storage)
    {
        return this.getBlockCount();
    }

    @Override
    public byte[] getBytes(Storage storage)
    {
        IGenericList<byte[]> blocksData = new List<byte[]>();
        for (Handle blockEntry : this.getEntries())
        {
            // Each entry must read back as a RawDataBlock, or the cast fails. The order of the
            // entries sets the byte order of the result.
            RawDataBlock block = (RawDataBlock) (storage.readRecord(blockEntry));
            blocksData.addItem(block.getData());
        }

        return ByteUtils.concatIterable(blocksData);
    }

    @Override
    public void collectBlocks(PackedValue descHandle, Storage storage, IGenericList<Handle> blocks)
    {
        // descHandle and storage are not used; only this record's own handles are added.
        for (Handle blockEntry : this.getEntries())
        {
            blocks.addItem(blockEntry);
        }
    }

    @Override
    Handle getEntry(int index, Storage storage)
    {
        // Apart from the list's own range check, index is not checked.
        return this.getEntries().get_Item(index);
    }
}
