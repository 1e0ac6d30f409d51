/*
 * Gathers a message's recipient property streams into a single MapiRecipient and stores it on the
 * message under this reader's tag.
 */
package com.aspose.email;

class MapiRecipientWriter extends PropertyReader2 {
    @Override
    protected void applyEntries(MapiPropertyContainer container, MapiPropertyDescriptor recipientsDescriptor,
            PropertyList recipientsStreams, MapiStorage additionalOptions) {
        if (recipientsStreams == null || recipientsStreams.size() <= 0)
            return;

        MapiRecipient recipient = new MapiRecipient();
        recipient.cachedCodePage = container.getCodePage();

        for (MapiPropertyDescriptor recipDescriptor : recipientsStreams) {
            StoragePropertyReader parser = recipient.createMapiNode(recipDescriptor.getName());
            // Each stream's parser is chosen by the stream's name; when dispatch doesn't handle
            // the stream, the parser reads it itself.
            if (!dispatch(parser, recipient, recipDescriptor, additionalOptions))
                parser.readProperties(recipient, recipDescriptor, additionalOptions);
        }

        // Only a recipient that gained properties is stored, and the container must be a
        // MapiMessage for the cast to succeed.
        if (recipient.getProperties().size() > 0) {
            ((MapiMessage) container).setProperty(recipient, 6L, this.getTag());
        }
    }

    @Override
    public long getTag() {
        return 9223372036854774806L;
    }
}
