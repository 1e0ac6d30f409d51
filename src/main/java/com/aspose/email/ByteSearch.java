package com.aspose.email;

/**
 * Finds ASCII text in byte buffers.
 */
final class ByteSearch
{
    private ByteSearch()
    {
    }

    static Integer[] findAllIndexes(byte[] buffer, String value)
    {
        // Every start index of value in buffer, as MailContentHelper finds them.
        return MailContentHelper.findAllIndexes(buffer, value);
    }
}
