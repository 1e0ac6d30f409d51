package com.aspose.email;

import com.aspose.email.internal.b.NameHasher;

/**
 * Byte helpers of the named property mapping.
 */
final class BinaryUtils
{
    private BinaryUtils()
    {
    }

    static byte[] concat(byte[] first, byte[] second)
    {
        // Forwards to MapiHelper, so handling of null arrays is that helper's.
        return MapiHelper.concat(first, second);
    }

    // the CRC-32 of a property name that places its entry in the string stream
    static long hash(byte[] data)
    {
        return NameHasher.hash(data);
    }
}
