package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.b.StringHelper;

/**
 * Represents a builder for generating Forwarded message.
 */
public class ForwardMessageBuilder extends ResponseMessageBuilder {

    /**
     * Builds the response for mail message.
     *
     * @param msg The message for generating the response.
     * @return Response message.
     */
    @Override
    public MailMessage buildResponse(MailMessage msg) {
        ArgumentChecks.checkNotNull(msg, ByteStrings.decode(new byte[]{}));

        MailMessage message = new MailMessage(false);
        message.setSubject(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]
                {msg.getSubject() }));

        // Sets a From field if specified
        if (getSender() != null) {
            message.setFrom(getSender());
        }
        applyMailResponse(msg, message);

        // Adds attachments of the original message that are not present yet
        if (getAdditionMode() == 2) {
            for (final Attachment attachment : msg.getAttachments()) {
                if (!message.getAttachments().containsContentId(attachment.getContentId())) {
                    message.getAttachments().addItem(attachment.copy());
                }
            }
        }
        return message;
    }

    /**
     * Builds the response for MAPI message.
     *
     * @param msg The message for generating the response.
     * @return Response message.
     */
    @Override
    public MapiMessage buildResponse(MapiMessage msg) {
        ArgumentChecks.checkNotNull(msg, ByteStrings.decode(new byte[]{}));

        //Create message with option SameStoreUnicode
        int format = msg.isStoreUnicodeOk() ? 1 : 0;
        MapiMessage message = new MapiMessage(StringHelper.empty, StringHelper
                .empty, StringHelper.empty, StringHelper.empty, format, false);
        message.setSubject(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]
                {msg.getSubject() }));

        int formatNumber = message.isStoreUnicodeOk() ? 1 : 0;
        String subject = msg.getSubject() != null ? msg.getSubject() : "";
        message.setProperty(new MapiProperty(7340062L + formatNumber, message
                .getStringEncoding().getBytes(subject)));

        // Sets a From field if specified
        if (getSender() != null) {
            message.setSenderEmailAddress(getSender().getAddress());
            message.setSenderName(getSender().getDisplayName());
        }
        applyMapiResponse(msg, message);

        // Adds attachments of the original message that are not present yet
        if (getAdditionMode() == 2) {
            for (final MapiAttachment attachment : msg.getAttachments()) {
                String name = (attachment.getLongFileName() != null ? attachment
                        .getLongFileName() : attachment.getFileName()) != null
                        ? (attachment.getLongFileName() != null ? attachment
                        .getLongFileName() : attachment.getFileName()) : StringHelper
                        .format(ByteStrings.decode(new byte[]{}), new Object[]
                                {TypeCast.box(msg.getAttachments().indexOfItem(attachment) + 1) });

                if (!message.getAttachments().contains(name)) {
                    message.getAttachments().addItem(attachment.copy());
                }
            }
        }
        return message;
    }

}
