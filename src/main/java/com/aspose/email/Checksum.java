package com.aspose.email;

import com.aspose.email.internal.b.NameHasher;

/**
 * The CRC-32 of the personal storage format (started at 0, not inverted), as kept for a store password.
 */
final class Checksum
{
    private Checksum()
    {
    }

    static long compute(byte[] data)
    {
        // Hashes with the default start value of NameHasher.
        return NameHasher.hash(data);
    }
}
