/*
 * Base for block records that stores the descriptor and entry count shared by all of them, leaving
 * to subclasses how a block is replaced, appended, located and read by entry, each against a given
 * Storage.
 */
package com.aspose.email;

abstract class BlockRecordBase implements BlockRecord {
    private BlockDescriptor info;

    @Override
    public final BlockDescriptor getBlockDescriptor() {
        return info;
    }

    @Override
    public final void setBlockDescriptor(BlockDescriptor value) {
        info = value;
    }

    private int count;

    @Override
    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    abstract FileLocation replaceBlock(PackedValue packedValue, Handle handle,
                                       byte[] bytes, Storage storage);

    abstract FileLocation appendBlock(PackedValue packedValue, byte[] newBlock, Storage storage);

    abstract int getBlockIndex(Storage storage);

    abstract Handle getEntry(int index, Storage storage);
}
