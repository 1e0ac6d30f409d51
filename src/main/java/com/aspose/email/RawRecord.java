package com.aspose.email;

/**
 * A record of an index as it was read: its raw bytes and its index.
 */
class RawRecord extends DataChunk
{
    final byte[] raw;

    long index;

    RawRecord(byte[] raw, long index)
    {
        super(raw, index);
        // Holds the caller's array itself, so later changes to it show here.
        this.raw = raw;
        this.index = index;
    }
}
