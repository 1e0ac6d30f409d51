package com.aspose.email;

import java.util.ArrayDeque;

/**
 * A pool of char buffers: rent gives a buffer of at least the asked length, return_ hands it back
 * for later renting.
 */
final class CharArrayPool
{
    /**
     * Buffers returned past this count are dropped.
     */
    private static final int MAX_KEPT = 16;

    private final ArrayDeque<char[]> buffers = new ArrayDeque<char[]>();

    private CharArrayPool()
    {
    }

    static CharArrayPool create()
    {
        return new CharArrayPool();
    }

    char[] rent(int minimumLength)
    {
        synchronized (buffers)
        {
            // First fit: the buffer can be longer than asked.
            for (java.util.Iterator<char[]> it = buffers.iterator(); it.hasNext(); )
            {
                char[] buffer = it.next();
                if (buffer.length >= minimumLength)
                {
                    it.remove();
                    return buffer;
                }
            }
        }
        // Made outside the lock when nothing kept fits.
        return new char[minimumLength];
    }

    void return_(char[] buffer)
    {
        if (buffer == null)
            return;
        synchronized (buffers)
        {
            // The same buffer must not be returned twice, or two renters could share it.
            if (buffers.size() < MAX_KEPT)
                buffers.push(buffer);
        }
    }
}
