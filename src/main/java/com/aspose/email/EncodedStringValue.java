/*
 * Parses a record value made of a 16-bit charset id followed by a name, read from a shared byte
 * array.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class EncodedStringValue extends PropertyValueRecord
{
    private String value;
    private int charsetId;

    public EncodedStringValue()
    {
    }
    /**
     * offset and count are one-element in-out cursors. The constructor moves them back over the
     * base record's data, reads the charset id and name, then restores the caller's original
     * values.
     */
    public EncodedStringValue(byte[] bytes, int[] offset, int[] count)
    {
        super(bytes, offset, count);
        int ofst = offset[0];
        int cnt = count[0];

        offset[0] -= super.getDataLength();
        count[0] += super.getDataLength();


        BinaryReader reader = new BinaryReader(new MemoryStream(bytes, offset[0], count[0]));
        try
        {
            this.charsetId = DomainNameCodec.readUInt16(reader);
            // Skips the two charset bytes so readNameAt starts right after them.
            offset[0] += 2;
            count[0] -= 2;

            this.value = DomainNameCodec.NameReaderDelegate.readNameAt(bytes, offset, count);
        }
        finally
        {
            if (reader != null)
            {
                reader.dispose();
            }
        }

        offset[0] = ofst;
        count[0] = cnt;
    }


}
