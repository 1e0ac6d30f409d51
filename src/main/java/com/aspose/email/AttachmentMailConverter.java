/*
 * Converts a MapiMessage into a MailMessage, sending embedded messages through
 * convertAttachmentMessage and all others through the base converter. The embedded path builds
 * headers and attachments first, then makes the first attachment's MIME part the message root and
 * labels it with a content type taken from the named properties or built from that attachment.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;

class AttachmentMailConverter extends MapiToMailMessageConverter {
    @Override
    MailMessage convertMessage(MapiMessage msg) {
        MailMessage result = null;

        if (msg == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        if (!MailContentHelper.isEmbeddedMessage(msg)) {
            result = super.convertMessage(msg);
        } else {
            result = convertAttachmentMessage(msg);
        }

        return result;
    }

    final MailMessage convertAttachmentMessage(MapiMessage msg) {
        MailMessage result = new MailMessage(false);

        applyMessageHeaders(result, msg);
        addAttachments(result, msg);

        String attachmentContentType = null;
        // Every named property is checked and the loop never breaks, so when several match, the
        // string of the last one, decoded with the message code page, wins.
        for (MapiNamedProperty namedProperty : (IGenericCollection<MapiNamedProperty>) msg.getNamedProperties().getValues()) {
            if (com.aspose.email.internal.b.StringHelper.areEqual(namedProperty.getNameId(),
                    ByteStrings.decode(new byte[]{}),
                    (short) 5)) {
                attachmentContentType = namedProperty.getString(msg.getCodePage());
            }
        }

        // With no matching named property, the content type is formatted from the first
        // attachment's MIME tag and long file name, so this path needs at least one attachment.
        if (attachmentContentType == null) {
            attachmentContentType = com.aspose.email.internal.b.StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]
                    {msg.getAttachments().get_Item(0).getMimeTag(), msg.getAttachments().get_Item(0).getLongFileName()});
        }

        // This must follow addAttachments, because the root part is taken from attachment 0 of the
        // result.
        result.headerSet.setRootPart(result.getAttachments().get_Item(0).getMimePart());

        ContentType contentType = new ContentType(attachmentContentType);
        result.headerSet.getRootPart().setContentType(contentType);
        result.getHeaders().setSingleValue(HeaderNames.getNameByCode(8), contentType);

        result.getHeaders().setSingleValue(HeaderNames.getNameByCode(4),
                new ContentDisposition(ByteStrings.decode(new byte[]{})));

        return result;
    }

    @Override
    MapiToMailMessageConverter newInstance() {
        return new AttachmentMailConverter();
    }
}
