/*
 * Byte and char sequence helpers. They compare arrays and test whether a pattern occurs at a given
 * position, and those tests drive the search and replace operations further down. Other helpers
 * concatenate arrays and write runs of zeros to a Stream in fixed-size chunks. Callers of the
 * search and replace methods must supply non-empty patterns, because the first byte of each
 * pattern is read before the full comparison.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Implements utility methods to operate with byte arrays (comparison etc)
 *
 */
class ByteUtils {
    /**
     * Compares two byte arrays
     *
     * @return True if both are the same array or have equal contents.
     */
    static boolean arraysEqual(byte[] xs, byte[] ys) {
        // The same reference, including two nulls, counts as equal before any length or content
        // check.
        if (ObjectHelper.referenceEquals(xs, ys)) {
            return true;
        } else if ((xs == null) || (ys == null)) {
            return false;
        }

        if (xs.length != ys.length)
        {
            return false;
        }

        for (int i = 0; i < xs.length; ++i) {
            if (xs[i] != ys[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * A single shared zero block; it is private and only ever read here, so every call can write
     * slices of it.
     */
    private static final byte[] zeroBuffer = new byte[65536];

    static void writeZeros(Stream to, int count) {
        ArgumentChecks.notNull(to, ResourceStringDecoder.decode(new byte[]{}));
        if (count < 1) {
            return;
        }

        // The count is split into full 64 KiB blocks plus a remainder. For example, 150000 gives q
        // = 2 and r = 150000 - 131072 = 18928, so three writes. A remainder of 0 still makes one
        // zero-length write.
        int q = count / zeroBuffer.length;
        int r = count - (q * zeroBuffer.length);
        for (int i = 0; i < q; ++i) {
            to.write(zeroBuffer, 0, zeroBuffer.length);
        }

        to.write(zeroBuffer, 0, r);
    }

    /**
     * Null entries are skipped, so {a, null, b} gives a followed by b. An IOException from the
     * in-memory stream is rethrown as AsposeException.
     */
    public static byte[] concatIterable(Iterable<byte[]> arrays) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (byte[] a : arrays) {
            if (a != null) {
                try {
                    baos.write(a);
                } catch (IOException e) {
                    throw new AsposeException(e);
                }
            }
        }
        return baos.toByteArray();
    }

    /**
     * Varargs form of concatIterable, with the same handling of null entries.
     */
    public static byte[] concatArrays(byte[]... arrays) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (byte[] a : arrays) {
            if (a != null) {
                try {
                    baos.write(a);
                } catch (IOException e) {
                    throw new AsposeException(e);
                }
            }
        }
        return baos.toByteArray();
    }

    public static boolean startsWithAt(char[] self, int position, String sub) {
        // The length check runs first so the loop never reads past the end. For example, "abc" at
        // position 1 with "bc" gives true, while at position 2 it gives false.
        if (self.length < position + sub.length()) {
            return false;
        }

        for (int i = 0; i < sub.length(); ++i) {
            if (self[position + i] != sub.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    public static boolean stringStartsWithAt(String self, int position, String sub) {
        if (self.length() < position + sub.length()) {
            return false;
        }

        for (int i = 0; i < sub.length(); ++i) {
            if (self.charAt(position + i) != sub.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The same position test for byte arrays. Both arrays must be non-null, and an empty sub
     * matches at any position up to self.length.
     */
    public static boolean bytesStartWithAt(byte[] self, int position, byte[] sub) {
        ArgumentChecks.notNull(self, ResourceStringDecoder.decode(new byte[]{}));
        ArgumentChecks.notNull(sub, ResourceStringDecoder.decode(new byte[]{}));

        if (self.length < position + sub.length) {
            return false;
        }

        for (int i = 0; i < sub.length; ++i) {
            if (self[position + i] != sub[i]) {
                return false;
            }
        }

        return true;
    }

    public static boolean containsAnySequence(byte[] bytes, Iterable<byte[]> sequences) {
        for (int i = 0; i < bytes.length; ++i) {
            for (byte[] seq : sequences) {
                // The single-byte test on seq[0] is a cheap filter run before the full comparison.
                // It requires every sequence to be non-empty, and the method returns true at the
                // first match found.
                if (bytes[i] == seq[0] && bytesStartWithAt(bytes, i, seq)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Scans left to right. At each position the first replacement, in iteration order, whose key
     * matches there is written and the scan jumps past the key. Otherwise the single byte is
     * copied. For example, bytes {A,B,C} with {B,C}→{X} gives {A,X}. Replaced output is not
     * rescanned.
     */
    public static MemoryStream replaceSequences(byte[] bytes, Iterable<KeyValuePair<byte[], byte[]>> replacements) {
        int position = 0;
        // The starting capacity is twice the input length, which leaves room for growth when
        // values are longer than their keys.
        MemoryStream ms = new MemoryStream(bytes.length * 2);

        while (position < bytes.length) {
            boolean replacement = false;
            for (KeyValuePair<byte[], byte[]> rp : replacements) {
                if ((bytes[position] == rp.getKey()[0] && bytesStartWithAt(bytes, position, rp.getKey()))) {
                    ms.write(rp.getValue(), 0, rp.getValue().length);
                    position += rp.getKey().length;

                    replacement = true;
                    break;
                }
            }

            if (!replacement) {
                ms.writeByte(bytes[position]);
                ++position;
            }
        }

        // Rewinds to the start so the caller can read the result straight away.
        ms.seek(0L, 0);

        return ms;
    }
}
