/*
 * Holds up to sixteen two-bit entries, numbered 1 to 16, in a single long. setFlag and setValueAt
 * write an entry's value and valid bits, getValueAt turns a valid entry into a boolean
 * Measurement, and mergeFrom overlays another set's valid entries onto this one.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/**
 * Compact 32-bit packed flags. Each entry is stored in 2 bits. All 16 entries can
 * be manipulated as a single unit, e.g., compared for equality.
 * The second bit indicates if value is valid.
 * The first bit maps to the actual boolean value.
 */
class PackedFlags extends Struct
{
    /**
     * Both are replaced by the static block. alternating has every entry's value bit set and no
     * valid bit set.
     */
    static PackedFlags zero = new PackedFlags();
    static PackedFlags alternating = new PackedFlags();

    static
    {
        zero = new PackedFlags(0);                 /// 00000000_00000000_00000000_00000000
        alternating = new PackedFlags(0x55555555); /// 01010101_01010101_01010101_01010101
    }

    /**
     * Stored in a long, but the bit reads and the merge mask it to the low 32 bits.
     */
    long bits;

    public PackedFlags()
    {
    }


    PackedFlags(long i)
    {
        bits = i;
    }


    final int toInt()
    {
        return (int)(bits);
    }

    final void setValue(int value)
    {
        bits = value;
    }

    /**
     * Only the low 16 bits of number count, and they must be 1 to 16; for example, 0x10001 passes
     * as entry 1.
     */
    static boolean isValidIndex(int number)
    {
        if ((number & 0xFFFF) < 1 || (number & 0xFFFF) > 0x10)
        {
            return false;
        }

        return true;
    }

    /**
     * Entry n occupies bits (n - 1) * 2 and the one above it; for n = 3 the shift is 4, so true
     * sets 0x30.
     */
    final void setFlag(int number, boolean value)
    {
        // position in the bit vector
        int shift = ((number & 0xFFFF) - 1) * 2;

        if (value)
        {
            // set the valid bit and the value bit
            bits |= 3L << (shift & 0x1f) & 0xFFFFFFFFL;
        }
        else
        {
            // clear the value bit and set the valid bit
            bits &= (long) ~(1 << shift);
            // For n = 3 and false, bit 4 is cleared and bit 5 set, leaving 0x20 for that entry.
            bits |= 2L << (shift & 0x1f) & 0xFFFFFFFFL;
        }
    }

    final void clear()
    {
        bits = 0;
    }

    final boolean isSecondBitSet(int index)
    {
        return ((bits & 0xFFFFFFFFL) & (0x02 << (((index & 0xFFFF) - 1) << 1))) != 0;
    }

    final boolean isFirstBitSet(int index)
    {
        return ((bits & 0xFFFFFFFFL) & (0x01 << (((index & 0xFFFF) - 1) << 1))) != 0;
    }

    /**
     * An entry without its valid bit reads as Measurement.ZERO rather than false.
     */
    final Measurement getValueAt(int number)
    {
        final int mask = 0x01;
       int shift = (((number & 0xFFFF) - 1) * 2);

        //validity is set
        if (((bits & 0xFFFFFFFFL) & (mask << 1 << shift)) != 0)
        {
            boolean value = ((bits & 0xFFFFFFFFL) & (mask << shift)) != 0;
            return new Measurement(value);
        }
        return Measurement.ZERO;
    }

    final void setValueAt(int index, Measurement value)
    {
        // Non-boolean values are ignored and leave the entry unchanged.
        if (value.isBoolean())
        {
            setFlag(index, (value.isNonZero()));
        }
    }

    /**
     * Shifting other's valid bits (mask 0xAAAAAAAA) down one clears this set's value bits wherever
     * other has a valid entry; the OR then copies other's bits in. Example: this entry 1 = 11
     * (true) and other entry 1 = 10 (false) gives 10 after step 1 and 10 after the OR, so the
     * entry becomes false. Entries that other leaves invalid keep this set's values.
     */
    final void mergeFrom(PackedFlags other)
    {
        // step 1: remove all deltas
        bits = (bits & 0xFFFFFFFFL) & (int) (~((((other.bits & 0xFFFFFFFFL) & 0xAAAAAAAAL) >> 1)));

        // step 2: apply all deltas
        bits = (bits & 0xFFFFFFFFL) | (other.bits & 0xFFFFFFFFL);
    }


    public void copyTo(PackedFlags other)
    {
        other.bits = bits;
    }



    public PackedFlags copy()
    {
        PackedFlags result = new PackedFlags();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }


    private boolean sameValue(PackedFlags other)
    {
         if (!(other.bits == (bits)))
         {
             return false;
         }

        return true;
    }


    @Override
    public int hashCode()
    {
        final int prime = 31;

        int result = 1;

        // Folds the high and low halves of the long into one int.
        result = prime * result + (int)(bits ^ (bits >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;

         if (ObjectHelper.referenceEquals(null, obj))
         {
             return false;
         }

         if (ObjectHelper.referenceEquals(this, obj))
         {
             return true;
         }

        if (!(obj instanceof PackedFlags))
        {
            return false;
        }

        return this.sameValue((PackedFlags)obj);
    }


    // //////////////////////////////////////////////////////////////
    // CLONEABLE
    @Override
    public Object Clone()
    {
        return clone();
    }

    @Override
    public void CloneTo(Object other)
    {
        copyTo((PackedFlags)other);
    }
}
