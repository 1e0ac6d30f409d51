/*
 * Block header with an extra 16-bit field between kind and length. Its parsing constructor always
 * reads the wide layout, whatever fileVersion is, and copy carries extra over.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

/// <summary>
/// Extended Block Header containing Extra information, subclassing Generic Block Header.
/// </summary>
class ExtendedBlockHeader extends BlockHeader {
    public final int getExtra() {
        return extra;
    }

    private int extra;

    /**
     * Layout: 16-byte location, kind at 16, extra at 18, length at 20, so buffer needs at least 22
     * bytes.
     */
    public ExtendedBlockHeader(byte[] buffer, int fileVersion) {
        value = new FileLocation(BitConverter.toUInt64(buffer, 0), BitConverter.toInt64(buffer, 8), fileVersion);
        kind = BitConverter.toUInt16(buffer, 16);
        extra = BitConverter.toUInt16(buffer, 18);
        length = BitConverter.toUInt16(buffer, 20);
    }

    ExtendedBlockHeader(FileLocation value, int kind, int length) {
        super(value, kind, length);
    }

    /// <summary>
    /// Returns a clone block
    /// </summary>
    @Override
    public KeyedEntry copy() {
        ExtendedBlockHeader copy = new ExtendedBlockHeader(new FileLocation(value.getBlock().getValue(), value.getOffset(), 0), kind, length);
        copy.extra = extra;
        return copy;
    }
}
