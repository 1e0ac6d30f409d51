/*
 * Decodes a 10-byte record: an 8-byte created time, then kind and flags bytes; the empty
 * constructor lets ExtendedRecord apply its own layout.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ShortRecord extends RecordBase
{
    long createdTime;

    ShortRecord(byte[] b)
    {
        createdTime = BitConverter.toUInt64(b, 0);
        kind = b[8];
        flags = b[9];
    }

    protected ShortRecord()
    {
    }
}
