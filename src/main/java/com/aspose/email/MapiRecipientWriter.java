package com.aspose.email;

class MapiRecipientWriter extends MapiPropertyHandler {
    @Override
    protected void write(MapiPropertyContainer container, MapiPropertyDescriptor recipientsDescriptor,
            MapiPropertyDescriptorList recipientsStreams, PropertyReadOptions additionalOptions) {
        if (recipientsStreams == null || recipientsStreams.size() <= 0)
            return;

        MapiRecipient recipient = new MapiRecipient();
        recipient.codePage = container.getCodePage();

        for (MapiPropertyDescriptor recipDescriptor : recipientsStreams) {
            MapiNodeParser parser = recipient.createMapiNode(recipDescriptor.getTag());
            if (!this.handleSpecial(parser, recipient, recipDescriptor, additionalOptions))
                parser.parse(recipient, recipDescriptor, additionalOptions);
        }

        if (recipient.getProperties().size() > 0) {
            ((MapiMessage) container).setProperty(recipient, 6L, this.getTypeId());
        }
    }

    @Override
    public long getTypeId() {
        return 9223372036854774806L;
    }
}
