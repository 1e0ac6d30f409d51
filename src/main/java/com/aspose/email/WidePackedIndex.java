package com.aspose.email;

// Packed index whose high part starts at bit 19.
class WidePackedIndex extends PackedIndex
{
    /**
      Create packed index.

      @param packed The packed.
    */
    WidePackedIndex(long packed)
    {
        super();
        low = (int)((packed & 0xFFFFFFFFL & (0x0000FFE0L)) >> 5);
        high = (int)((packed & 0xFFFFFFFFL) >> 19);
        this.packed = packed;
    }
}
