/*
 * Reads one MAPI property's raw bytes from the storage stream named by the descriptor, then stores
 * them on the container under the tag from getTag, with type 6. When the storage returns no such
 * stream, nothing is set.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyWriter2 extends MapiParserBase {
    @Override
    public void readProperties(MapiPropertyContainer node, MapiPropertyDescriptor descriptor, MapiStorage reader) {
        ArgumentChecks.validateArgument(reader, ByteStrings.decode(new byte[]{}));
        MemoryStream stream = reader.getStream(descriptor.getName());
        if (stream != null) {
            // The buffer length and the read count both come from the descriptor's size, cast to
            // int.
            byte[] data = new byte[(int) descriptor.getSize()];
            stream.read(data, 0, (int) descriptor.getSize());
            node.setProperty(new MapiProperty(descriptor.getName(), getTag(), 6L, data));
        }
    }

    @Override
    public long getTag() {
        return 9223372036854774808L;
    }
}
