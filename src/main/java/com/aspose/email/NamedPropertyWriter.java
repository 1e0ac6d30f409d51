/*
 * Builds a named-property mapping from extended property descriptors and attaches it to the
 * message or attachment being filled.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;

class NamedPropertyWriter extends PropertyReader2 {
    @Override
    protected void applyEntries(MapiPropertyContainer container, MapiPropertyDescriptor descriptor,
                                        PropertyList extendedDescriptors, MapiStorage typesafeAccess) {
        // A null or empty descriptor list skips everything, so no mapping is created or attached.
        if (extendedDescriptors != null && extendedDescriptors.size() > 0) {
            // create named property mapping
            MapiNamedPropertyMappingStorage namedMapping = new MapiNamedPropertyMappingStorage();
            for (MapiPropertyDescriptor descriptorExt : extendedDescriptors) {
                // Each descriptor gets a node keyed by its name, which then reads its properties
                // using the mapping storage and typesafeAccess.
                namedMapping.createMapiNode(descriptorExt.getName()).readProperties(namedMapping, descriptorExt, typesafeAccess);
            }
            // store named property mapping to the message or the attachment
            MapiMessageItemBase messageItem = TypeCast.tryCast(container, MapiMessageItemBase.class);
            // Message items are checked first. A container that is neither a message item nor an
            // attachment leaves the built mapping unattached.
            if (messageItem != null)
                messageItem.setNamedPropertyMapping(namedMapping);
            else {
                MapiAttachment recipientItem = TypeCast.tryCast(container, MapiAttachment.class);
                if (recipientItem != null) {
                    recipientItem.setNamedMapping(namedMapping);
                }
            }
        }
    }

    @Override
    public long getTag() {
        return 9223372036854774805L;
    }
}
