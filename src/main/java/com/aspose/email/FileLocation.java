/*
 * Pairs a block handle, built from a slice id and kind, with a fixed offset; the handle can be
 * replaced later but the offset cannot, and getHandle returns the same value as getBlock.
 */
package com.aspose.email;

class FileLocation
{
    private final long offset;

    public FileLocation(long sliceIdent, long offsetIndex, int kind)
    {
        setBlock(Handle.create(sliceIdent, kind));
        offset = offsetIndex;
    }

    // Methods
    public final Handle getBlock()
    {
        return block;
    }

    public final void setBlock(Handle value)
    {
        block = value;
    }

    private Handle block;

    final Handle getHandle()
    {
        return getBlock();
    }

    public final long getOffset()
    {
        return offset;
    }

} //FileLocation
