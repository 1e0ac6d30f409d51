/*
 * Converts a MAPI contact message into a MailMessage. The base conversion builds the message, then
 * the contact is serialised and attached as an extra alternate view that holds its text. When the
 * MAPI item yields no contact, the base result is returned without the extra view.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.MemoryStream;

//converts MapiMessage(Contact) to MailMessage
class ContactMessageConverter extends MhtSaveContext
{
    public ContactMessageConverter()
    {
        formatTemplates = new StringDictionary();
    }

    @Override
    MapiToMailMessageConverter newInstance()
    {
        // Returns this subclass, so converters obtained through newInstance keep the contact
        // handling.
        return new ContactMessageConverter();
    }
    
    @Override
    MailMessage convertMessage(MapiMessage mapiMessage)
    {
        ArgumentChecks.checkNotNull(mapiMessage, ByteStrings.decode(new byte[] {}));

        MailMessage message = super.convertMessage(mapiMessage);
        MapiContact contact = (MapiContact)mapiMessage.toMapiMessageItem();

        if (contact != null)
        {
            MemoryStream contactVcardStream = new MemoryStream();
            try
            {
                contact.saveToStream(contactVcardStream, 0);
                contactVcardStream.seek(0L, 0);
                // The serialised bytes are decoded as UTF-8 and the view is created with UTF-8, so
                // the text and its declared encoding agree.
                AlternateView contactVCardView = AlternateView.createAlternateViewWithEncoding(TextEncoding.getUtf8().getString(contactVcardStream.toArray()), 
                        com.aspose.email.internal.text.TextEncoding.getUtf8(), ByteStrings.decode(new byte[] {}));
                message.getAlternateViews().addItem(contactVCardView);
                contactVcardStream.close();
            }
            finally
            {
                // Dispose runs even when saving or view creation throws; in that case no view is
                // added.
                if (contactVcardStream != null)
                    contactVcardStream.dispose();
            }
        }

        return message;
    }
}
