package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents a message embedded as a property stream under a storage.
 * 
 * @see MapiMessage
 */
public class MapiMessagePropertyStream extends MapiPropertyStream {
    /**
     * The parent message
     */
    private MapiMessageItemBase parent;

    /**
     * Creates a property stream for the properties of the given parent item.
     * 
     * @param parentMsg
     *            The parent message
     */
    public MapiMessagePropertyStream(MapiMessageItemBase parentMsg) {
        parent = parentMsg;
        this.properties = parentMsg.getProperties();
    }

    /**
     * Initializes a new instance of the MapiMessagePropertyStream class.
     * 
     */
    MapiMessagePropertyStream(MapiPropertyCollection properties) {
        this.properties = properties;
    }

    /**
     * Build the property stream and return the serialized bytes.
     * 
     * @param recipCount
     *            The recipient count
     * @param attCount
     *            The attachment count
     * @return The serialized bytes.
     */
    final MemoryStream buildStream(int recipCount, int attCount) {
        MemoryStream ms = new MemoryStream();

        // reserved 8 bytes
        ms.write(new byte[8], 0, 8);
        ms.write(BinaryHelper.toBytes32(recipCount), 0, 4);
        ms.write(BinaryHelper.toBytes32(attCount), 0, 4);
        ms.write(BinaryHelper.toBytes32(recipCount), 0, 4);
        ms.write(BinaryHelper.toBytes32(attCount), 0, 4);

        // reserved 8 bytes
        ms.write(new byte[8], 0, 8);

        // make sure the has-attachment property is present
        if (attCount > 0) {
            final long PR_HASATTACH_TAG = 0x0E1B000BL;
            if (properties.get_Item(PR_HASATTACH_TAG) == null) {
                properties.add(PR_HASATTACH_TAG, MapiProperty.createMapiPropertyFromLong(PR_HASATTACH_TAG, 1L));
            }
        }

        for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues()) {

            byte[] data = getPropertyValue(property);
            if (data == null) {
                continue;
            }

            // write property entry
            ms.write(toLittleEndianBytes(property.getTag()), 0, 4);
            ms.writeByte((byte) (property.isSigned() ? 0x6 : 0x2));
            ms.writeByte((byte) 0);
            ms.writeByte((byte) 0);
            ms.writeByte((byte) 0);

            // write data
            ms.write(data, 0, data.length);

            ByteUtils.writeZeros(ms, 8 - data.length);
        }

        return ms;
    }

    /**
     * Builds and returns the property stream.
     * 
     * @return The property stream
     */
    @Override
    protected MemoryStream _getContent() {
        MemoryStream ms = new MemoryStream();

        ms.write(new byte[8], 0, 8);
        ms.write(BinaryHelper.toBytes32(parent.getRecipients().size()), 0, 4);

        // use the highest attachment number if it exceeds the collection size
        int actualAttachmentCount = parent.getAttachments().size();
        for (MapiAttachment att : parent.getAttachments()) {
            // PR_ATTACH_NUM
            if (att.getProperties().containsKey(0xE210003L)) {
                int attNo = att.getProperties().get_Item(0xE210003L).getInt32() + 1;
                if (actualAttachmentCount < attNo) {
                    actualAttachmentCount = attNo;
                }
            }
        }

        ms.write(BinaryHelper.toBytes32(actualAttachmentCount), 0, 4);
        ms.write(BinaryHelper.toBytes32(parent.getRecipients().size()), 0, 4);
        ms.write(BinaryHelper.toBytes32(parent.getAttachments().size()), 0, 4);

        ms.write(new byte[8], 0, 8);

        if (parent.getAttachments().size() > 0) {
            final long PR_HASATTACH_TAG = 0x0E1B000BL;
            if (properties.get_Item(PR_HASATTACH_TAG) == null) {
                properties.add(PR_HASATTACH_TAG, MapiProperty.createMapiPropertyFromLong(PR_HASATTACH_TAG, 1L));
            }
        }

        for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues()) {
            byte[] data = getPropertyValue(property);
            if (data == null) {
                continue;
            }

            ms.write(toLittleEndianBytes(property.getTag()), 0, 4);
            ms.writeByte((byte) (property.isSigned() ? 0x6 : 0x2));
            ms.writeByte((byte) 0);
            ms.writeByte((byte) 0);
            ms.writeByte((byte) 0);

            ms.write(data, 0, data.length);
            ByteUtils.writeZeros(ms, 8 - data.length);
        }

        return ms;
    }
}
