/*
 * Tree entry holding a packed head key, two handles and a packed trailer. It is built either from
 * bytes in one of two layouts or from explicit values. Its KeyedEntry key is the head's packed
 * value, and copy rebuilds the second handle from its numeric value.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class TreeNodeRecord implements KeyedEntry {
    public TreeNodeRecord(byte[] bytes, int version) {
        this.format = version;
        this.head = new PackedValue(BitConverter.toUInt32(bytes, 0));
        // Format 0 reads 8-byte handles at offsets 8 and 16 and the trailer at 24, so it needs 28
        // bytes. Other formats read 4-byte fields at offsets 0, 4, 8 and 12, so they need 16
        // bytes.
        if (version == 0) {
            this.first = new Handle(BitConverter.toUInt64(bytes, 8));
            this.second = new Handle(BitConverter.toUInt64(bytes, 16));
            this.trailer = new PackedValue(BitConverter.toUInt32(bytes, 24));
        } else {
            this.first = new Handle(BitConverter.toUInt32(bytes, 4));
            this.second = new Handle(BitConverter.toUInt32(bytes, 8));
            this.trailer = new PackedValue(BitConverter.toUInt32(bytes, 12));
        }
    }

    public TreeNodeRecord(PackedValue packedValue, Handle handle, long handle2, PackedValue trailer, int createType) {
        this.head = packedValue;
        this.first = handle;
        this.second = Handle.fromValue(handle2, createType);
        this.trailer = trailer;
    }

    public TreeNodeRecord(long headPos, long firstItemPos, long secondItemPos, long trailerPos, int createType) {
        this.head = new PackedValue(headPos);
        // A zero position gives an empty Handle instead of going through Handle.fromValue.
        this.first = (firstItemPos == 0)
                ? new Handle()
                : Handle.fromValue(firstItemPos, createType);
        this.second = (secondItemPos == 0)
                ? new Handle()
                : Handle.fromValue(secondItemPos, createType);
        this.trailer = new PackedValue(trailerPos);
    }

    public final PackedValue getTrailer() {
        return this.trailer;
    }

    private final PackedValue trailer;

    public final Handle getSecond() {
        return this.second;
    }

    public final void setSecond(Handle value) {
        this.second = value;
    }

    private Handle second;

    public final Handle getFirst() {
        return this.first;
    }

    public final void setFirst(Handle value) {
        this.first = value;
    }

    private Handle first;

    public final PackedValue getHead() {
        return this.head;
    }

    private PackedValue head;

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final long getKeyValue() {
        return this.getHead().getPackedValue();
    }

    @Override
    public final void setKeyValue(long value) {
        this.head = new PackedValue(value);
    }

    @Override
    public final KeyedEntry copy() {
        // The head, first handle and trailer objects are shared with the copy. Only the second
        // handle is recreated, using format as its create type.
        return new TreeNodeRecord(this.head, this.first, this.second.getValue(), this.trailer, this.format);
    }

    private int format;
    private long length;

    public final void setLength(long value) {
        this.length = value;
    }

}
