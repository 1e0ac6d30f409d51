/*
 * Plain byte-sequence search: indexOf tries every start position and compares byte by byte, and
 * containsAnySequence runs indexOf for each sequence in turn and stops at the first one found.
 */
package com.aspose.email;

/**
 * Searches byte buffers.
 */
final class BytesHelper
{
    private BytesHelper()
    {
    }

    // whether any of the sequences stands somewhere in the buffer
    static boolean containsAnySequence(byte[] buffer, Iterable<byte[]> sequences)
    {
        if (buffer == null || sequences == null)
            return false;
        for (byte[] sequence : sequences)
        {
            if (indexOf(buffer, sequence) >= 0)
                return true;
        }
        return false;
    }

    static int indexOf(byte[] buffer, byte[] sequence)
    {
        // Null or empty sequences, and sequences longer than the buffer, give -1 instead of a
        // match.
        if (sequence == null || sequence.length == 0 || sequence.length > buffer.length)
            return -1;
        outer:
        for (int i = 0; i <= buffer.length - sequence.length; i++)
        {
            for (int j = 0; j < sequence.length; j++)
            {
                if (buffer[i + j] != sequence[j])
                    continue outer;
            }
            return i;
        }
        return -1;
    }
}
