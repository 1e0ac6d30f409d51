package com.aspose.email;

import java.util.ArrayDeque;

/**
 * A pool of byte buffers: rent gives a buffer of at least the asked length, return_ hands it back
 * for later renting.
 */
final class ByteArrayPool
{
    private static final int MAX_KEPT = 16;

    private final ArrayDeque<byte[]> buffers = new ArrayDeque<byte[]>();

    private ByteArrayPool()
    {
    }

    static ByteArrayPool create()
    {
        return new ByteArrayPool();
    }

    byte[] rent(int minimumLength)
    {
        synchronized (buffers)
        {
            for (java.util.Iterator<byte[]> it = buffers.iterator(); it.hasNext(); )
            {
                byte[] buffer = it.next();
                // The first buffer that is long enough is taken and may be longer than asked, so
                // callers must use the asked length, not buffer.length.
                if (buffer.length >= minimumLength)
                {
                    it.remove();
                    return buffer;
                }
            }
        }
        // When no kept buffer fits, a new one of exactly the asked length is made.
        return new byte[minimumLength];
    }

    void return_(byte[] buffer)
    {
        if (buffer == null)
            return;
        synchronized (buffers)
        {
            // At most 16 buffers are kept and any more are dropped. push puts a buffer first, so
            // the one returned last is found first.
            if (buffers.size() < MAX_KEPT)
                buffers.push(buffer);
        }
    }
}
