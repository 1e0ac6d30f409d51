/*
 * Mutable holder for a block's owner Handle, its 64-bit offset, its int size and an unsigned 8-bit
 * kind code.
 */
package com.aspose.email;

class BlockDescriptor {
    private Handle owner;
    private long offset;
    private int size;
    private byte kind;

    public final Handle getOwner() {
        return owner;
    }

    public final void setOwner(Handle value) {
        owner = value;
    }

    public final long getOffset() {
        return offset;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(int value) {
        size = value;
    }

    /**
     * The mask reads the stored byte as unsigned, 0 to 255, so a stored byte of -1 comes back as
     * 255.
     */
    public final int getKind() {
        return ((int) kind & 0xff);
    }

    /**
     * The cast keeps only the low 8 bits, so setKind(300) reads back as 44 and setKind(256) reads
     * back as 0.
     */
    public final void setKind(int value) {
        this.kind = (byte) value;
    }

}
