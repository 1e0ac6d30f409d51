/*
 * Decodes the first two 32-bit words of a raw record into a 24-bit start, a combined 24-bit value
 * and a flag, storing them only when the first word passes its bit test and the start is neither 0
 * nor 0xFFFFFF; otherwise those three fields stay zero.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.BitConverter;

class ExtentRecord extends RawRecord
{

    // Methods
    public ExtentRecord(long indexValue, byte[] raw)
    {
        super(raw, indexValue);
        long firstWord = BitConverter.toUInt32(raw, 0);
        long secondWord = BitConverter.toUInt32(raw, 4);

        if (0 != (TypeCast.shiftRight(firstWord, 10) & 2147483648l))
        {
            // Moves bits 28 to 30 of the first word into bits 21 to 23, e.g. 0x50000000 gives
            // 0xA00000.
            long extentLength = (0xFFFFFFFFL & firstWord) >> 7 & 14680064;

            long extentStart = firstWord & 0xffffff;

            if ((0xFFFFFFFFL & extentStart) != 0 && (0xFFFFFFFFL & extentStart) != 16777215)
            {
                // Joins those three bits with the top 21 bits of the second word; the low 11 bits
                // of the second word are kept separately below.
                long extentTime = (0xFFFFFFFFL & extentLength) | ((0xFFFFFFFFL & secondWord) >> 11);
                long sequenceId = (0xFFFFFFFFL & secondWord) & 2047;
                lowBits = extentStart;
                highBits = extentTime;
                flagBits = Booleans.toInt(sequenceId);
                this.index = indexValue;
            }
        }

    }

    public final boolean isEmpty()
    {
        return (0xFFFFFFFFL & this.index) == 0
            && (0xFFFFFFFFL & this.lowBits) == 0
            && (0xFFFFFFFFL & this.highBits) == 0
            && (0xFFFF & this.flagBits) == 0;
    }

    long lowBits;

    long highBits;

    int flagBits;

} //ExtentRecord
