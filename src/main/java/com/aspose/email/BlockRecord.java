package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/**
 * A record read from a storage block: a data block, or a record that lists the blocks of a
 * longer stream.
 */
interface BlockRecord
{
    BlockDescriptor getBlockDescriptor();

    /**
     * The descriptor may be replaced after the record is read.
     */
    void setBlockDescriptor(BlockDescriptor value);

    // the number of entries
    int getCount();

    // the size of the record in bytes
    int getSize();

    /**
     * This is the kind of record; the second-level index record gives 1.
     */
    int getType();

    // releases the blocks of the record
    void writeBlocks(Storage storage);

    // the data of the stream the record stands for
    byte[] getBytes(Storage storage);

    // adds the handles of the data blocks to the list
    void collectBlocks(PackedValue descHandle, Storage storage, IGenericList<Handle> blocks);
}
