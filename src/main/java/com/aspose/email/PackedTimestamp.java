/*
 * Wraps a packed long that can be exchanged with PackedValue and exposes its lowest five bits.
 */
package com.aspose.email;

class PackedTimestamp
{
    private long packed;

    public PackedTimestamp(long value)
    {
        packed = value;
    }

    public final short getLowBits()
    {
        // Only bits 0 to 4 survive the 0x1f mask, so the result is 0 to 31; for example, packed 37
        // (binary 100101) gives 5.
        return (short) (packed & 0xffffffffL & 0x1fL);
    }

    public final PackedValue asPackedValue()
    {
        return new PackedValue(packed);
    }

    public final void setPacked(PackedValue value)
    {
        this.packed = value.getPackedValue();
    }

    public final long getPacked()
    {
        return packed;
    }
}
