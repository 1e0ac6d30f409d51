/*
 * Keeps a set of 16-bit keys as bits in a long array that grows on demand; equality and hashing
 * ignore trailing zero words, so sets with equal members match whatever their array lengths.
 */
package com.aspose.email;

import java.util.Arrays;

/**
 * A set of 16-bit keys kept as bits; copied by value with copyTo.
 */
class BitVector
{
    private long[] words = new long[1];

    BitVector()
    {
    }

    final boolean get(int key)
    {
        // Keys are masked to 16 bits, so 65537 and 1 name the same bit; key 130 lands in word 2,
        // bit 2.
        int bit = key & 0xFFFF;
        int word = bit >>> 6;
        return word < words.length && (words[word] & (1L << (bit & 63))) != 0;
    }

    final void set(int key)
    {
        int bit = key & 0xFFFF;
        int word = bit >>> 6;
        // Growth at least doubles the array, which reaches at most 1024 words for 65536 keys.
        if (word >= words.length)
            words = Arrays.copyOf(words, Math.max(word + 1, words.length * 2));
        words[word] |= 1L << (bit & 63);
    }

    final void unset(int key)
    {
        int bit = key & 0xFFFF;
        int word = bit >>> 6;
        if (word < words.length)
            words[word] &= ~(1L << (bit & 63));
    }

    final void clear()
    {
        Arrays.fill(words, 0L);
    }

    final boolean isEmpty()
    {
        for (long word : words)
        {
            if (word != 0)
                return false;
        }
        return true;
    }

    final void copyTo(BitVector target)
    {
        if (target == null || target == this)
            return;
        // The target gets its own clone of the array, so later changes to either set do not affect
        // the other.
        target.words = words.clone();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof BitVector))
            return false;
        long[] other = ((BitVector) obj).words;
        // Words missing from the shorter array count as zero.
        int length = Math.max(words.length, other.length);
        for (int i = 0; i < length; i++)
        {
            long a = i < words.length ? words[i] : 0L;
            long b = i < other.length ? other[i] : 0L;
            if (a != b)
                return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int last = words.length;
        // Trailing zero words are dropped so that sets equal under equals get the same hash code.
        while (last > 0 && words[last - 1] == 0)
            last--;
        return Arrays.hashCode(Arrays.copyOf(words, last));
    }
}
