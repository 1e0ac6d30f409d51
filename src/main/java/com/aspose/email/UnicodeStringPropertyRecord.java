/*
 * A property record holding two strings read from raw bytes after the base record has been read.
 */
package com.aspose.email;

class UnicodeStringPropertyRecord extends PropertyValueRecord
{
    private String primary;
    private String secondary;

    public UnicodeStringPropertyRecord()
    {
    }

    public UnicodeStringPropertyRecord(byte[] rawData, int[] offset, int[] length)
    {
        super(rawData, offset, length);
        int tmpOffset = offset[0], tmpLen = length[0];
        // The one-element arrays are shared in/out positions. Stepping back by the base data
        // length makes both reads start that much earlier, and the two strings are read in turn
        // through the same offset cell.
        offset[0] -= super.getDataLength();
        length[0] += super.getDataLength();
        primary = DomainNameCodec.readString(rawData, offset);
        secondary = DomainNameCodec.readString(rawData, offset);
        // Restores offset and length so the caller sees them as the base constructor left them.
        offset[0] = tmpOffset;
        length[0] = tmpLen;
    }
}
