/*
 * Keeps the second level of a long stream's block list. Each entry is the handle of a
 * MultiBlockRecord, and each of those lists data block handles. Reads go through child, which
 * loads a child record from the storage on every call. appendBlock and replaceBlock change or add
 * a child, store the child's new handle and update the size totals. Both then end in rewrite,
 * which writes this record to a new place and moves its header there.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * The second level of the records that list the blocks of a long stream: its entries are the
 * handles of multi-block records, each of which lists up to 1021 data blocks.
 */
class BlockIndexRecord extends RefTree
{
    /**
     * Cap on the entries of one child record: appendBlock starts a new child once the last one
     * holds this many.
     */
    private static final int MAX_ENTRIES = 1021;

    /**
     * Grows only when appendBlock adds a new child record, not for each data block.
     */
    private int blockCount;
    /**
     * Handled as an unsigned 32-bit byte count: each update masks it with 0xFFFFFFFF before the
     * arithmetic.
     */
    private long totalSize;
    private final List<Handle> entries = new List<Handle>();

    BlockIndexRecord()
    {
    }

    public final List<Handle> getEntries()
    {
        return entries;
    }

    public final long getTotalSize()
    {
        return totalSize;
    }

    public final void setTotalSize(long value)
    {
        totalSize = value;
    }

    public final int getBlockCount()
    {
        return blockCount;
    }

    public final void setBlockCount(int value)
    {
        blockCount = value;
    }

    // the level of the record: it lists multi-block records
    public final byte getLevel()
    {
        return 2;
    }

    @Override
    public int getSize()
    {
        // One 8-byte slot for each child handle plus one more slot, so three entries give 32
        // bytes.
        return 8 * (entries.size() + 1);
    }

    @Override
    public int getType()
    {
        return 1;
    }

    private MultiBlockRecord child(int index, Storage storage)
    {
        return (MultiBlockRecord) storage.readRecord(entries.get_Item(index));
    }

    @Override
    FileLocation replaceBlock(PackedValue descHandle, Handle entry, byte[] data, Storage storage)
    {
        if (data == null || data.length == 0)
            throw new ArgumentNullException("data");
        for (int i = 0; i < entries.size(); i++)
        {
            MultiBlockRecord multi = child(i, storage);
            boolean found = false;
            // Looks for the block's id among the data block handles of this child.
            for (Handle handle : multi.getEntries())
            {
                if (handle.getId() == entry.getId())
                {
                    found = true;
                    break;
                }
            }
            if (!found)
                continue;
            // The child's size is taken before the replacement so that only the difference is
            // applied. If the child goes from 1000 to 1200 bytes, totalSize grows by 200.
            long before = multi.getTotalSize() & 0xFFFFFFFFL;
            // A null descHandle makes the child move its own header through replaceHeader.
            FileLocation childLocation = multi.replaceBlock(null, entry, data, storage);
            // The child was written to a new place, so its new handle must replace the old one
            // here, or this record would keep pointing at the old copy.
            entries.set_Item(i, childLocation.getHandle());
            totalSize = (totalSize & 0xFFFFFFFFL) - before + (multi.getTotalSize() & 0xFFFFFFFFL);
            return rewrite(descHandle, storage);
        }
        // Reached when no child lists the block's id.
        throw new AsposeArgumentException("The block is not listed by this record.");
    }

    @Override
    FileLocation appendBlock(PackedValue descHandle, byte[] data, Storage storage)
    {
        if (data == null || data.length == 0)
            throw new ArgumentNullException("data");
        // With no child yet, the else branch starts the first one.
        MultiBlockRecord last = entries.size() == 0 ? null : child(entries.size() - 1, storage);
        if (last != null && last.getEntries().size() < MAX_ENTRIES)
        {
            FileLocation childLocation = last.appendBlock(null, data, storage);
            entries.set_Item(entries.size() - 1, childLocation.getHandle());
        }
        else
        {
            // Writes a new data block and a new child that lists only it. Both get headers with
            // reference count 2 before the child's handle is added here.
            FileLocation dataLocation = storage.writeData(data, true);
            storage.addHeader(new BlockHeader(dataLocation, data.length, 2));
            MultiBlockRecord multi = new MultiBlockRecord();
            multi.setBlockCount(1);
            multi.setTotalSize(data.length);
            multi.getEntries().addItem(dataLocation.getHandle());
            FileLocation multiLocation = storage.writeBlock(multi);
            storage.addHeader(new BlockHeader(multiLocation, multi.getSize(), 2));
            entries.addItem(multiLocation.getHandle());
            blockCount++;
        }
        // The new bytes are counted on either branch.
        totalSize = (totalSize & 0xFFFFFFFFL) + data.length;
        return rewrite(descHandle, storage);
    }

    // writes this record anew and points its header at the new place
    private FileLocation rewrite(PackedValue descHandle, Storage storage)
    {
        // The header is looked up by the current handle before writing, since writeBlock gives a
        // new location. The new header keeps the old reference count, and the size is cut to 16
        // bits.
        BlockHeader blockHeader = storage.findHeader(getLocation().getHandle());
        FileLocation location = storage.writeBlock(this);
        BlockHeader blockHeaderNew = new BlockHeader(location, getSize() & 0xFFFF, blockHeader.getReferenceCount());
        // With a descriptor handle, the node's header is replaced; otherwise, as when a parent
        // record calls, the old block header is replaced.
        if (descHandle != null)
            storage.replaceNodeHeader(descHandle, blockHeaderNew);
        else
            storage.replaceHeader(blockHeader, blockHeaderNew);
        return location;
    }

    @Override
    public void writeBlocks(Storage storage)
    {
        ArgumentChecks.requireNotNull(storage, "storage");
        BlockHeader blockHeader = storage.findHeader(getLocation().getHandle());
        // The children are released only when releaseHeader reports true for this record's header.
        if (storage.releaseHeader(blockHeader, getLocation().getOffset(), getOwner()))
        {
            for (int i = 0; i < entries.size(); i++)
                child(i, storage).writeBlocks(storage);
        }
    }

    // the number of data blocks under this record
    @Override
    int getBlockIndex(Storage storage)
    {
        int count = 0;
        for (int i = 0; i < entries.size(); i++)
            count += child(i, storage).getBlockIndex(storage);
        return count;
    }

    @Override
    public byte[] getBytes(Storage storage)
    {
        IGenericList<byte[]> data = new List<byte[]>();
        for (int i = 0; i < entries.size(); i++)
            data.addItem(child(i, storage).getBytes(storage));
        return ByteUtils.concatIterable(data);
    }

    @Override
    public void collectBlocks(PackedValue descHandle, Storage storage, IGenericList<Handle> blocks)
    {
        for (int i = 0; i < entries.size(); i++)
            child(i, storage).collectBlocks(descHandle, storage, blocks);
    }

    // the handle of the data block at the index, counted over all listed records
    @Override
    Handle getEntry(int index, Storage storage)
    {
        for (int i = 0; i < entries.size(); i++)
        {
            MultiBlockRecord multi = child(i, storage);
            // Children with 1021 and 5 entries and index 1023: the first child is skipped, the
            // index becomes 2, and entry 2 of the second child is returned. An index past the
            // total throws.
            if (index < multi.getEntries().size())
                return multi.getEntry(index, storage);
            index -= multi.getEntries().size();
        }
        throw new IndexOutOfBoundsException();
    }
}
