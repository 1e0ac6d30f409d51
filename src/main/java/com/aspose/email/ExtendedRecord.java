/*
 * Decodes a 14-byte record: a 4-byte ordinal at offset 0, an 8-byte created time at 4, kind at 12
 * and flags at 13.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ExtendedRecord extends ShortRecord
{
    long ordinal;

    ExtendedRecord(byte[] b)
    {
        ordinal = BitConverter.toUInt32(b, 0);
        createdTime = BitConverter.toUInt64(b, 4);
        kind = b[12];
        flags = b[13];
    }
}
