package com.aspose.email;

import com.aspose.email.internal.b.NameHasher;

/**
 * The signature and the CRC kept in the trailer of a storage block.
 */
final class BlockChecksum
{
    private BlockChecksum()
    {
    }

    // the block signature: the block's offset xor its id, folded to 16 bits
    static int signature(long offset, Handle block)
    {
        // A null block counts as id 0.
        long value = offset ^ (block == null ? 0L : block.getRaw());
        // The high half is folded onto the low half: 0x12345678 gives 0x1234 ^ 0x5678 = 0x444C.
        return (int) (((value >>> 16) ^ value) & 0xFFFF);
    }

    static long checksum(byte[] data)
    {
        return NameHasher.hash(data);
    }
}
