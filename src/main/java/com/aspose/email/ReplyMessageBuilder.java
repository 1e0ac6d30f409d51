/*
 * Builds a reply for either a MailMessage or a MapiMessage. Each buildResponse overload creates a
 * new message, sets its subject and sender, adds the original sender as a To recipient (plus the
 * original recipients when replyAll is set), then calls the inherited apply*Response step. Last,
 * it copies threading headers or MAPI properties from the original. replyAll is the only state
 * this class keeps, so it must be set before buildResponse is called; getSender comes from the
 * base builder.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Builds a reply message.
 * */
public class ReplyMessageBuilder extends ResponseMessageBuilder
{

    /**
     * The Reply All option.
     */
    private boolean replyAll;

    /**
     * Returns false until setReplyAll is called, since the field keeps Java's default.
     */
    public final boolean getReplyAll()
    {
        return replyAll;
    }

    /**
     * Sets the Reply All option.
     * <b>Default is False.</b>
     * <p>If set to True, the reply also goes to the original To and CC recipients.
     *
     * @param value
     *            The Reply All option.
     */
    public final void setReplyAll(boolean value)
    {
        replyAll = value;
    }

    /**
     * Builds a <b>MailMessage</b> reply message based on the original MailMessage.
     * <p>Sets properties of the <b>Subject</b> field of any <b>MailMessage</b>.</p>
     *
     * @param originalMessage
     *            The original <b>MailMessage</b> message.
     * @return A <b>MailMessage</b> reply message.
     * */
    @Override
    public MailMessage buildResponse(MailMessage originalMessage)
    {
        // Only this overload checks for null before anything else is built.
        ArgumentChecks.checkNotNull(originalMessage, Json.a(new byte[]{}));
        MailMessage mailMessage = new MailMessage(false);
        // Assign ID and format subject
        mailMessage.setMessageId(StringHelper.format(Json.a(new byte[]{}), new Object[] { Guid.newGuid()
                .toText() }));
        // The original subject is the only argument to the subject format, so a null subject is
        // passed through to the formatter as is.
        mailMessage.setSubject(StringHelper.format(Json.a(new byte[]{}), new Object[] { originalMessage
                .getSubject() }));
        // Assign sender
        if (getSender() != null)
            mailMessage.setFrom(getSender());

        // Fill recipients
        attachOriginalMail(originalMessage, mailMessage);
        // Recipients are filled before the inherited response step runs, and copyHeaders runs
        // after it, so its header values are written last.
        applyMailResponse(originalMessage, mailMessage);
        copyHeaders(originalMessage, mailMessage);
        return mailMessage;
    }

    /**
     * Builds a <b>MapiMessage</b> response message based on the original <b>MapiMessage</b> message.
     *
     * @param originalMessage
     *            The original <b>MapiMessage</b> message.
     * @return A <b>MapiMessage</b> response message.
     * */
    @Override
    public MapiMessage buildResponse(MapiMessage originalMessage)
    {
        // The reply takes the original's Unicode setting: 1 when the original stores Unicode, 0
        // otherwise.
        MapiMessage mapiMessage = new MapiMessage(StringHelper.EMPTY,StringHelper.EMPTY,StringHelper.EMPTY,StringHelper.EMPTY,originalMessage
                        .isStoreUnicodeOk() ? 1 : 0,false);
        int subjectFlag;

        // Format subject
        if (!StringHelper.isNullOrEmpty(originalMessage.getSubject()))
        {
            String prefix = Json.a(new byte[]{});
            // If the original subject already equals the prefix exactly, it is kept unchanged; any
            // other non-empty subject is formatted together with the prefix.
            mapiMessage
                    .setSubject(!StringHelper.isEqual(originalMessage.getSubject(), prefix)
                            ? StringHelper.format(Json.a(new byte[]{}), new Object[] { prefix,
                                    originalMessage.getSubject() }) : originalMessage.getSubject());
            if ((mapiMessage.isStoreUnicodeOk()))
                subjectFlag = 1;
            else
                subjectFlag = 0;
            // The tag is the base value plus subjectFlag, so a Unicode reply uses 7340063 and a
            // non-Unicode reply uses 7340062. The stored value is the original subject followed by
            // the prefix run through toUnicode, encoded with the reply's own encoder.
            mapiMessage.setProperty(new MapiProperty(7340062L + subjectFlag, mapiMessage.getEncoder().encode(
                    StringHelper.concat(originalMessage.getSubject(), StringHelper.toUnicode(prefix)))));
        }

        // Assign sender
        if (getSender() != null)
        {
            // The MAPI reply takes only the sender's address and display name, not the MailAddress
            // object.
            mapiMessage.setSenderEmailAddress(getSender().getAddress());
            mapiMessage.setSenderName(getSender().getDisplayName());
        }

        // Fill recipients
        attachOriginalMapi(originalMessage, mapiMessage);
        applyMapiResponse(originalMessage, mapiMessage);
        copyProperties(originalMessage, mapiMessage);
        return mapiMessage;
    }

    /**
     * Fill template of the response message using original message details. Current implementation adds ability to reply to all.
     *
     * @param originalMessage
     *            The original <b>MailMessage</b> message.
     * @param mailMessage
     *            The <b>MailMessage</b> response message.
     * */
    private void attachOriginalMail(MailMessage originalMessage, MailMessage mailMessage)
    {
        // Add the sender if exists
        if (originalMessage.getFrom() != null)
            mailMessage.getTo().addMailAddress(originalMessage.getFrom().copyAddress());

        // The original From was added to To first, so containsItem also skips a To address equal
        // to it. Addresses equal to the builder's sender are never copied.
        if (replyAll)
        {
            // Add the recipients
            for (MailAddress address : originalMessage.getTo())
                if (!address.equals(getSender()) && !mailMessage.getTo().containsItem(address))
                    mailMessage.getTo().addMailAddress(address.copyAddress());

            // CC addresses are checked for duplicates only against the reply's CC list, so an
            // address can end up in both To and CC.
            for (MailAddress address : originalMessage.getCC())
                if (!address.equals(getSender()) && !mailMessage.getCC().containsItem(address))
                    mailMessage.getCC().addMailAddress(address.copyAddress());
        }
    }

    private void attachOriginalMapi(MapiMessage originalMessage, MapiMessage toMessage)
    {
        // If adding the original sender throws ArgumentException, the exception is swallowed and
        // the reply is built without that recipient.
        try
        {
            // Add the sender if exists
            toMessage.getRecipients().add(originalMessage.getSenderEmailAddress(), originalMessage.getSenderAddressType(),
                    originalMessage.getSenderName(), MapiRecipientType.MAPI_TO);
        }
        catch (ArgumentException e)
        {
        }

        // If user sets ReplyToAll
        if (replyAll)
        {
            // Each original recipient keeps its own recipient type. It is skipped when its address
            // matches the sender under default-encoding comparison, or when its address is null or
            // empty. With no sender set, only the empty check applies.
            for (int i = 0; i < originalMessage.getRecipients().size(); i++)
                if (!(getSender() != null && StringHelper.equalsWithEncoding(originalMessage.getRecipients().get_Item(i).getEmailAddress(),
                        getSender().getAddress(), EncodingHelper.getDefaultFlags())))
                    if (!StringHelper.isNullOrEmpty(originalMessage.getRecipients().get_Item(i).getEmailAddress()))
                        toMessage.getRecipients().add(originalMessage.getRecipients().get_Item(i).getEmailAddress(),
                                originalMessage.getRecipients().get_Item(i).getAddressType(),
                                originalMessage.getRecipients().get_Item(i).getDisplayName(),
                                originalMessage.getRecipients().get_Item(i).getRecipientType());
        }

        // Normalization runs after every recipient has been added, so it sees the complete list.
        toMessage.normalizeRecipients(1);
        toMessage.normalizeRecipients(2);
        toMessage.normalizeRecipients(3);
    }

    private void copyHeaders(MailMessage originalMessage, MailMessage toMessage)
    {
        // Both values are read from the original's headers, so setting headers on the reply cannot
        // change them.
        String inReplyTo = originalMessage.getHeaders().get(HeaderNames.get(12));
        String references = originalMessage.getHeaders().get(HeaderNames.get(18));
        String newValue = null;

        // When the original has a message ID, the reply's header at index 12 is set to that ID.
        if (!StringHelper.isNullOrEmpty(originalMessage.getMessageId()))
            toMessage.getHeaders().set(HeaderNames.get(12), originalMessage.getMessageId());

        // When references, inReplyTo and the message ID are all empty, the header is left unset
        // rather than given a null value.
        if (!(StringHelper.isNullOrEmpty(references) && StringHelper.isNullOrEmpty(inReplyTo) && StringHelper.isNullOrEmpty(originalMessage.getMessageId())))
        {
            // References wins over inReplyTo. Whichever is present is combined with the original
            // message ID through the format, or used alone when there is no ID; with neither
            // present, the ID alone is used.
            if (!StringHelper.isNullOrEmpty(references))
                if (StringHelper.isNullOrEmpty(originalMessage.getMessageId()))
                    newValue = references;
                else
                    newValue = StringHelper.format(Json.a(new byte[]{}), new Object[] { references,
                            originalMessage.getMessageId() });
            else if (!StringHelper.isNullOrEmpty(inReplyTo))
                if (StringHelper.isNullOrEmpty(originalMessage.getMessageId()))
                    newValue = inReplyTo;
                else
                    newValue = StringHelper.format(Json.a(new byte[]{}), new Object[] { inReplyTo,
                            originalMessage.getMessageId() });
            else
                newValue = originalMessage.getMessageId();

            toMessage.getHeaders().set(HeaderNames.get(18), newValue);
        }

    }

    private void copyProperties(MapiMessage originalMessage, MapiMessage toMessage)
    {
        PropertyExtractor pex = null;
        // An existing property with this tag is rebuilt from its raw data. Otherwise the client
        // submit time is used when it differs from DateTime.MinValue, and a default extractor is
        // used when it does not.
        if (originalMessage.getProperties().containsKey(7405826L))
            pex = new PropertyExtractor(originalMessage.getProperties().get_Item(7405826L)
                    .getData());
        else
            pex = DateTime.op_Inequality(originalMessage.getClientSubmitDateTime(), DateTime.MinValue) ? new PropertyExtractor(
                    originalMessage.getClientSubmitDateTime().Clone()) : new PropertyExtractor();

        // The timestamp is always overwritten with the current time, whichever way the extractor
        // was built.
        pex.setTimestamp(DateTime.getNow().Clone());
        // Create the property
        toMessage.setProperty(new MapiProperty(7405826L, pex.toBytes()));
        // A long-valued property of 1 is written on every MAPI reply.
        toMessage.setProperty(MapiProperty.createMapiPropertyFromLong(806748171L, (long) 1));
    }
}
