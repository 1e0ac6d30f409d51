package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * A CRC-32 (reflected polynomial 0xEDB88320) with a given start value and a value xor-ed into the result.
 */
final class ChecksumCalculator
{
    private static final int[] TABLE = new int[256];

    static
    {
        for (int n = 0; n < 256; n++)
        {
            int c = n;
            for (int k = 0; k < 8; k++)
                c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
            TABLE[n] = c;
        }
    }

    private final int initial;
    private final int finalXor;

    private ChecksumCalculator(long initial, long finalXor)
    {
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
        return compute(TextEncoding.getUnicode().getBytes(value == null ? "" : value));
    }

    long compute(byte[] data)
    {
        int crc = initial;
        for (byte b : data)
            crc = TABLE[(crc ^ b) & 0xFF] ^ (crc >>> 8);
        return (crc ^ finalXor) & 0xFFFFFFFFL;
    }
}
