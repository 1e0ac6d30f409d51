package com.aspose.email;

import com.aspose.email.internal.b.NameHasher;
import com.aspose.email.internal.text.TextEncoding;

/**
 * A CRC-32 (the one of NameHasher) with a given start value and a value xor-ed into the result.
 */
final class ChecksumCalculator
{
    private final int initial;
    private final int finalXor;

    private ChecksumCalculator(long initial, long finalXor)
    {
        // Only the low 32 bits are kept: 0xFFFFFFFFL becomes -1.
        this.initial = (int) initial;
        this.finalXor = (int) finalXor;
    }

    static ChecksumCalculator create(long initial, long finalXor)
    {
        return new ChecksumCalculator(initial, finalXor);
    }

    // the checksum of the Unicode bytes of the text
    long compute(String value)
    {
        // Null counts as empty text.
        byte[] data = TextEncoding.getUnicode().getBytes(value == null ? "" : value);
        // The mask gives the result as an unsigned 32-bit value.
        return (NameHasher.hash(data, initial) ^ finalXor) & 0xFFFFFFFFL;
    }
}
