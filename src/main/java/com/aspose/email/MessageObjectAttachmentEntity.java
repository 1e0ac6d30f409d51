package com.aspose.email;

/** 
 <p>Represents an attachment of a Microsoft Outlook MSG object: its properties and, when it has one,
 the embedded message or the custom storage of its data.</p>
*/
public final class MessageObjectAttachmentEntity implements IMessageObjectPropertyContainer
{
    private final MessageObjectPropertiesCollection properties;
    private MessageObject embeddedMessage;
    private CustomAttachmentStorage customAttachmentStorageData;

    MessageObjectAttachmentEntity(MessageObjectPropertiesCollection properties)
    {
        this.properties = properties;
    }

    /** 
     <p>Gets the properties of the attachment.</p>
    */
    @Override
    public final MessageObjectPropertiesCollection getProperties()
    {
        return properties;
    }

    /** 
     <p>Gets the message embedded in the attachment, or null.</p>
    */
    public final MessageObject getEmbeddedMessage()
    {
        return embeddedMessage;
    }

    final void setEmbeddedMessage(MessageObject value)
    {
        embeddedMessage = value;
    }

    final CustomAttachmentStorage getCustomAttachmentStorageData()
    {
        return customAttachmentStorageData;
    }

    final void setCustomAttachmentStorageData(CustomAttachmentStorage value)
    {
        customAttachmentStorageData = value;
    }
}
