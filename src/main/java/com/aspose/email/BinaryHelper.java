package com.aspose.email;

/**
 * Writes counts of the message property stream.
 */
final class BinaryHelper
{
    private BinaryHelper()
    {
    }

    // the four bytes (little-endian) of a 32-bit count
    static byte[] toBytes32(long value)
    {
        // Takes a long so 32-bit counts above Integer.MAX_VALUE can be passed.
        return MailContentHelper.toBytes32(value);
    }
}
