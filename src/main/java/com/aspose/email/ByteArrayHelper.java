package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * Byte array helpers of MAPI property values.
 */
final class ByteArrayHelper
{
    private ByteArrayHelper()
    {
    }

    static byte[] concat(byte[] first, byte[] second)
    {
        return MapiHelper.concat(first, second);
    }

    // the four bytes (little-endian) of a 32-bit value
    static byte[] fromLong(long value)
    {
        // Only the low 32 bits are kept: 0x100000002 gives bytes 02 00 00 00.
        return BitConverter.getBytesUInt32(value & 0xFFFFFFFFL);
    }
}
