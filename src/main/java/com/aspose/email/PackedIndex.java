package com.aspose.email;

import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

// Packed 32bit index.
// low: bits 5-15, high: bits 16-31
class PackedIndex
{

    protected int low;
    protected int high;

    protected long packed;

    protected PackedIndex()
    {

    }



    /**
      Create packed index.

      @param packed The packed.
    */
    PackedIndex(long packed)
    {
        this.low = (int)((packed & 0xFFFFFFFFL & (0x0000FFE0L)) >> 5);
        this.high = (int)((packed & 0xFFFFFFFFL) >> 16);
        this.packed = packed;
    }



    /**
      Create packed index.

      @param low The low word.
      @param high The high word.
    */
    PackedIndex(int low, int high)
    {
        this.low = low;
        this.high = high;
        this.packed = ((high & 0xFFFF) << 16) | ((low & 0xFFFF) << 5);
    }





    final int getHigh()
    {
        return high;
    }


     final int getLow()
    {
        return low;
    }


     final long getPacked()
    {
        return packed;
    }

    /**
     Determines whether this instance and another specified <see cref="PackedIndex"/> object have the same value

     param another The <see cref="PackedIndex"/> to compare to this instance.

     return <b>true</b> if the specified <see cref="PackedIndex"/> represents the same index as this instance; otherwise, <b>false</b>.
    */
    public final boolean sameAs(PackedIndex another)
    {
        return another != null && getPacked() == another.getPacked();
    }


    /**
     Determines whether the specified <see cref="Object"/> is equal to the current <see cref="PackedIndex"/> object.
       @param obj The <see cref="Object"/> to compare with the current <see cref="PackedIndex"/> object.
       @return <b>true</b> if the specified <see cref="Object"/> is equal to the current
      	  <see cref="PackedIndex"/> object; otherwise, false.
    */
    @Override
    public boolean equals(Object obj)
    {
        return sameAs(TypeCast.tryCast(obj, PackedIndex.class));
    }


    @Override
    public int hashCode()
    {
        return (int) (getPacked() & 0xFFFFFFFFL);
    }


    @Override
    public String toString()
    {
        return StringHelper.concat(new String[]{"", NumberParser.format(this.packed, "")});
    }
}
