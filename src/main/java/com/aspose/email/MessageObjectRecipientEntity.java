package com.aspose.email;

/** 
 <p>Represents a recipient of a Microsoft Outlook MSG object: its properties.</p>
*/
public final class MessageObjectRecipientEntity implements IMessageObjectPropertyContainer
{
    private final MessageObjectPropertiesCollection properties;

    MessageObjectRecipientEntity(MessageObjectPropertiesCollection properties)
    {
        this.properties = properties;
    }

    /** 
     <p>Gets the properties of the recipient.</p>
    */
    @Override
    public final MessageObjectPropertiesCollection getProperties()
    {
        return properties;
    }
}
