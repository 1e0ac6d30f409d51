/*
 * Splits a 32-bit value into a 5-bit low part and the remaining high part, or packs the two back
 * together. Instances are compared by their packed value.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;

class PackedValue {
    public PackedValue(long value) {
        this.packedValue = value;
        // Only the low 32 bits are split: 69 (0x45) gives highBits 2 and lowBits 5.
        this.highBits = (packedValue & 0xFFFF_FFFFL) >> 5;
        this.lowBits = (short) (packedValue & 0xFFFF_FFFFL & 0b0001_1111);
    }

    public PackedValue(short lowBits, long highBits) {
        this.lowBits = lowBits;
        this.highBits = highBits;
        // Inverse of the other constructor: high 2 and low 5 give (2 << 5) | 5 = 69.
        this.packedValue = ((highBits << 5) & 0xFFFF_FFFFL) | (byte) this.lowBits;
    }

    public final long getPackedValue() {
        return this.packedValue;
    }

    private final long packedValue;

    public final short getLowBits() {
        return this.lowBits;
    }

    private final short lowBits;
    /**
     * Packed value higher bits (plain value).
     */
    public final long getHighBits() {
        return this.highBits;
    }

    private final long highBits;

    protected final boolean isSameValue(PackedValue other) {
        return this.packedValue == other.packedValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        // Exact runtime types must match, so a subclass instance never equals a plain PackedValue
        // with the same bits.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
        return isSameValue((PackedValue) obj);
    }

    @Override
    public int hashCode() {
        return (int) packedValue;
    }
}
