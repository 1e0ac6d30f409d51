package com.aspose.email;

/**
 * The trailer of a storage block: the size of its data, its signature, the CRC of its data and its id.
 */
class BlockTrailer
{
    private final int dataSize;
    private final Handle handle;

    BlockTrailer(int dataSize, int signature, long crc, Handle handle)
    {
        this.dataSize = dataSize;
        // Both values are kept as given, with no checks.
        this.handle = handle;
    }

    final int getDataSize()
    {
        return dataSize;
    }

    final Handle getHandle()
    {
        return handle;
    }
}
