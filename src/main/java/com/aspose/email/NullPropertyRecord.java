/*
 * Null-valued property record that steps back to its header to read the property tag after the
 * base constructor has parsed the data.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.o.PropertyTag;
import com.aspose.email.system.io.MemoryStream;

class NullPropertyRecord extends PropertyValueRecord
{
    private PropertyTag header;

    public NullPropertyRecord()
    {
    }

    public NullPropertyRecord(byte[] data, int[] offset, int[] length)
    {
        super(data, offset, length);

        // Keeps offset and length as the base constructor left them and restores them afterwards.
        // For example, offset 20, length 10 and data length 4 give a reader from byte 16 with
        // length 14, then back to 20 and 10.
        int __offset = offset[0];
        int __length = length[0];
        // place offset to the header start (redefine length field)
        offset[0] -= super.getDataLength();
        length[0] += super.getDataLength();
        BinaryReader reader = new BinaryReader(new MemoryStream(data, offset[0], length[0]));
        try
        {
            header = new PropertyTag(reader.readUInt32() & 0xFFFFFFFFl);
        }
        finally
        {
            if (reader != null)
                reader.dispose();
        }
        offset[0] = __offset;
        length[0] = __length;
    }
}
