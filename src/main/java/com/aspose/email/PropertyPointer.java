package com.aspose.email;

/// The 32-bit id that the header of a property table points with (kept as an unsigned value).
class PropertyPointer
{
    private final long value;

    PropertyPointer(long value)
    {
        // Masks to 32 bits. getValue returns the value as a signed int, so 0xFFFFFFFF reads as -1.
        this.value = value & 0xFFFFFFFFL;
    }

    /// The id as the four bytes the header stores.
    final int getValue()
    {
        return (int)value;
    }
}
