package com.aspose.email;

import com.aspose.email.system.BitConverter;

/// <summary>
/// Generic Block Header containing block pointer and basic block data.
/// </summary>
class BlockHeader implements KeyedEntry {
    /// <summary>
    /// Location of the block.
    /// </summary>
    protected FileLocation value;

    public final int getKind() {
        return kind;
    }

    protected int kind;

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }

    protected int length;

    public BlockHeader(byte[] buffer, int fileVersion) {
        if (fileVersion == 0) {
            value = new FileLocation(BitConverter.toUInt64(buffer, 0), BitConverter.toInt64(buffer, 8), fileVersion);
            kind = BitConverter.toUInt16(buffer, 16);
            length = BitConverter.toUInt16(buffer, 18);
        } else {
            value = new FileLocation(BitConverter.toUInt32(buffer, 0), BitConverter.toInt32(buffer, 4), fileVersion);
            kind = BitConverter.toUInt16(buffer, 8);
            length = BitConverter.toUInt16(buffer, 10);
        }
    }

    public BlockHeader(FileLocation value, int kind, int length) {
        this.value = value;
        this.kind = kind;
        this.length = length;
    }

    /// <summary>
    /// The size of the block data
    /// </summary>
    final int getSize() {
        return getKind();
    }

    /// <summary>
    /// The reference count of the block
    /// </summary>
    final int getReferenceCount() {
        return getLength();
    }

    protected BlockHeader() {
    }

    /// <summary>
    /// Location
    /// </summary>
    public final FileLocation getValue() {
        return value;
    }

    /// <summary>
    /// Returns size of Entry data
    /// </summary>
    @Override
    public final int getType() {
        return 2;
    }

    /// <summary>
    /// Returns the stamp of the block location
    /// </summary>
    @Override
    public final long getKeyValue() {
        return value.getBlock().getValue();
    }

    /// <summary>
    /// Sets the stamp of the block location
    /// </summary>
    @Override
    public final void setKeyValue(long value) {
        this.value.setBlock(Handle.create(value, 0));
    }

    /// <summary>
    /// Creates a clone
    /// </summary>
    /// <returns>Clone</returns>
    @Override
    public KeyedEntry copy() {
        return new BlockHeader(new FileLocation(value.getBlock().getValue(), value.getOffset(), 0), kind, length);
    }
}
