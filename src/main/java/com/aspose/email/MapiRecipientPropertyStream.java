package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

public class MapiRecipientPropertyStream extends MapiPropertyStream {
    /**
     * Creates MAPI recipient property stream
     *
     * @param properties The properties collection
     */
    MapiRecipientPropertyStream(MapiPropertyCollection properties) {
        this.properties = properties;
    }

    /**
     * Returns prepared MemoryStream to be inserted into MSG document
     *
     * @return The properties content built from properties in collection
     */
    @Override
    protected MemoryStream _getContent() {
        MemoryStream stream = new MemoryStream();
        final int ReservedFlagsOffset = 4;
        final int FlagsOffset = 0;

        // Write down the reserved flags
        stream.write(new byte[8], FlagsOffset, ReservedFlagsOffset * 2);

        for (MapiProperty nextProperty : (IGenericCollection<MapiProperty>) this.properties.getValues()) {
            byte[] diskData = getPropertyValue(nextProperty);

            // Ignore properties without data in recipient property stream
            if (diskData == null)
                continue;

            // Write down property key
            stream.write(toLittleEndianBytes(nextProperty.getTag()), FlagsOffset, ReservedFlagsOffset);

            // Write down the property flags
            if (nextProperty.isSigned())
                stream.writeByte((byte) 6);
            else
                stream.writeByte((byte) 2);

            // Write the reserved flags
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);

            // Write down actual data
            stream.write(diskData, FlagsOffset, diskData.length);

            // Add zeros to the end of the field to make it 64 bits aligned
            ByteUtils.writeZeros(stream, 8 - diskData.length);
        }

        return stream;
    }
}
