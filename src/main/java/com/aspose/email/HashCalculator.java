/*
 * Computes a keyed 64-bit SipHash-2-4 of a byte array: create stores the two key halves, and each
 * compute call starts fresh state from them, absorbs 8-byte little-endian words with two rounds
 * each, then a length-tagged final word, and finishes with four rounds. Instances hold no mutable
 * state, so one calculator can hash many arrays.
 */
package com.aspose.email;

/**
 * A keyed 64-bit hash of bytes: SipHash-2-4, with the two 64-bit halves of its key.
 */
final class HashCalculator
{
    private final long k0;
    private final long k1;

    private HashCalculator(long k0, long k1)
    {
        this.k0 = k0;
        this.k1 = k1;
    }

    /** Creates a calculator with the given key halves. */
    static HashCalculator create(long k0, long k1)
    {
        return new HashCalculator(k0, k1);
    }

    /** Computes the hash of the bytes. */
    long compute(byte[] data)
    {
        // The four state words start as the key halves XORed with SipHash's fixed initialization
        // constants.
        long v0 = k0 ^ 0x736f6d6570736575L;
        long v1 = k1 ^ 0x646f72616e646f6dL;
        long v2 = k0 ^ 0x6c7967656e657261L;
        long v3 = k1 ^ 0x7465646279746573L;

        int length = data.length;
        // end is the length rounded down to a multiple of 8; for 13 bytes, end is 8, so one full
        // word is absorbed and 5 bytes remain.
        int end = length - length % 8;
        for (int i = 0; i < end; i += 8)
        {
            long m = readLong(data, i, 8);
            v3 ^= m;
            for (int r = 0; r < 2; r++)
            {
                v0 += v1; v1 = Long.rotateLeft(v1, 13); v1 ^= v0; v0 = Long.rotateLeft(v0, 32);
                v2 += v3; v3 = Long.rotateLeft(v3, 16); v3 ^= v2;
                v0 += v3; v3 = Long.rotateLeft(v3, 21); v3 ^= v0;
                v2 += v1; v1 = Long.rotateLeft(v1, 17); v1 ^= v2; v2 = Long.rotateLeft(v2, 32);
            }
            v0 ^= m;
        }

        // The final word puts the length's low byte in the top byte over the leftover bytes: 13
        // bytes give 0x0D on top, and empty input gives 0.
        long last = ((long) length & 0xFF) << 56 | readLong(data, end, length - end);
        v3 ^= last;
        for (int r = 0; r < 2; r++)
        {
            v0 += v1; v1 = Long.rotateLeft(v1, 13); v1 ^= v0; v0 = Long.rotateLeft(v0, 32);
            v2 += v3; v3 = Long.rotateLeft(v3, 16); v3 ^= v2;
            v0 += v3; v3 = Long.rotateLeft(v3, 21); v3 ^= v0;
            v2 += v1; v1 = Long.rotateLeft(v1, 17); v1 ^= v2; v2 = Long.rotateLeft(v2, 32);
        }
        v0 ^= last;

        v2 ^= 0xFF;
        for (int r = 0; r < 4; r++)
        {
            v0 += v1; v1 = Long.rotateLeft(v1, 13); v1 ^= v0; v0 = Long.rotateLeft(v0, 32);
            v2 += v3; v3 = Long.rotateLeft(v3, 16); v3 ^= v2;
            v0 += v3; v3 = Long.rotateLeft(v3, 21); v3 ^= v0;
            v2 += v1; v1 = Long.rotateLeft(v1, 17); v1 ^= v2; v2 = Long.rotateLeft(v2, 32);
        }
        return v0 ^ v1 ^ v2 ^ v3;
    }

    // little-endian
    private static long readLong(byte[] data, int offset, int count)
    {
        long value = 0;
        for (int i = 0; i < count; i++)
        {
            value |= (data[offset + i] & 0xFFL) << (8 * i);
        }
        return value;
    }
}
