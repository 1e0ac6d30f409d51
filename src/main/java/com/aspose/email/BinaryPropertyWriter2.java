package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class BinaryPropertyWriter2 extends MapiParserBase {
    @Override
    public void readProperty(MapiPropertyContainer node, MapiPropertyDescriptor descriptor, PropertyStreamReader reader) {
        RecurrenceValidator.validateArgument(reader, ByteStrings.decode(new byte[]{}));
        MemoryStream stream = reader.getStream(descriptor.getTag());
        if (stream != null) {
            byte[] data = new byte[(int) descriptor.getSize()];
            stream.read(data, 0, (int) descriptor.getSize());
            node.setProperty(new MapiProperty(descriptor.getTag(), getKind(), 6L, data));
        }
    }

    @Override
    public long getKind() {
        return 9223372036854774808L;
    }
}
