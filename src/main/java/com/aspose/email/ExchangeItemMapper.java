/*
 * Turns an Exchange Web Services item into a MapiMessage. The constructor sets mode to 1 for a
 * post item and 0 for a message; any other item type leaves mode at its default 0 and so takes the
 * message path. Each getMessage call in mode 0 or 1 runs a builder again, and nothing is kept
 * between calls. Both builders start from EwsItemConverter.createMessage and add read state,
 * conversation, message-id and address properties only where the EWS field is non-null. The
 * message path also appends To, Bcc and Cc recipients and packs Reply-To addresses into binary and
 * name properties.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.internal.hu.TypeCast;

class ExchangeItemMapper {
    /**
     * The EWS item given to the constructor; it is never null, because the constructor rejects
     * null before storing it.
     */
    private final ItemType item;
    private MapiMessage cachedMessage = null;
    /**
     * Chooses the builder in getMessage; the constructor assigns only 0 (message) or 1 (post
     * item).
     */
    private int mode;
    private int initialMode = 1;

    public ExchangeItemMapper(ItemType i) {

        // Null is refused up front, so both builders can pass item to createMessage without
        // checking it.
        if (i == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // An item that matches neither check keeps mode 0 and goes through buildMessageItem; if
        // the MessageType cast yields null there, only the properties createMessage set are
        // present.
        if (TypeCast.isInstance(i, PostItemType.class)) {
            mode = 1;
        } else if (TypeCast.isInstance(i, MessageType.class)) {
            mode = 0;
        }
        this.item = i;
    }

    /**
     * Cases 0 and 1 rebuild the message on every call, so a caller that needs the same instance
     * twice has to keep the returned object.
     */
    public final MapiMessage getMessage() {
        switch (mode) {
            case 0: {
                return buildMessageItem();
            }
            case 1: {
                return buildPostItemMessage();
            }
            case 2: {
                return cachedMessage;
            }
            // Reached only if mode holds a value outside 0 to 2; the value is reported by its
            // ExchangeItemKind name.
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ExchangeItemKind.class, mode));
            }
        }
    }

    /**
     * Builds a MapiMessage for a post item: base properties come from createMessage, then each
     * non-null post field sets the matching MAPI property.
     */
    private MapiMessage buildPostItemMessage() {
        final MapiMessage msg = EwsItemConverter.createMessage(item);
        final PostItemType postItem = TypeCast.asType(item, PostItemType.class);
        if (postItem != null) {
            // IsRead is a nullable Boolean; when present, it is passed with the read flag and the
            // current flags to applyFlag, and the result replaces the message flags.
            if (postItem.isIsRead() != null) {
                msg.setMessageFlags((EwsItemConverter.applyFlag(postItem.isIsRead(), MapiMessageFlags.MSGFLAG_READ, msg.getFlags())));
            }
            if (postItem.getConversationIndex() != null) {
                msg.setProperty(KnownPropertyList.CONVERSATION_INDEX, postItem.getConversationIndex());
            }

            if (postItem.getConversationTopic() != null) {
                msg.setProperty(KnownPropertyList.CONVERSATION_TOPIC, postItem.getConversationTopic());
            }

            if (postItem.getInternetMessageId() != null) {
                msg.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, postItem.getInternetMessageId());
            }

            // From maps to the sent-representing properties and Sender to the sender properties.
            // One address string fills both the email-address and SMTP-address property, and the
            // entry id is built from the whole address object.
            if (postItem.getFrom() != null) {
                final EmailAddressType from = postItem.getFrom().getItem();
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, from.getRoutingType());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, from.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, from.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, from.getName());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, EwsItemConverter.createEntryId(from));
            }
            if (postItem.getSender() != null) {
                final EmailAddressType sender = postItem.getSender().getItem();
                msg.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, sender.getRoutingType());
                msg.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, sender.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, sender.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENDER_NAME, sender.getName());
                msg.setProperty(KnownPropertyList.SENDER_ENTRY_ID, EwsItemConverter.createEntryId(sender));
            }
        }
        return msg;
    }


    /**
     * Builds a MapiMessage for a regular message, covering the post-item fields plus received-by,
     * received-representing, reply-to, response-requested and the three recipient lists.
     */
    private MapiMessage buildMessageItem() {
        final MapiMessage msg = EwsItemConverter.createMessage(item);
        final MessageType message = TypeCast.asType(item, MessageType.class);
        if (message != null) {
            if (message.isIsRead() != null) {
                msg.setMessageFlags((EwsItemConverter.applyFlag(message.isIsRead(), MapiMessageFlags.MSGFLAG_READ, msg.getFlags())));
            }
            if (message.getConversationIndex() != null) {
                msg.setProperty(KnownPropertyList.CONVERSATION_INDEX, message.getConversationIndex());
            }

            if (message.getConversationTopic() != null) {
                msg.setProperty(KnownPropertyList.CONVERSATION_TOPIC, message.getConversationTopic());
            }

            if (message.getInternetMessageId() != null) {
                msg.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, message.getInternetMessageId());
            }

            // ReceivedBy is checked both as a wrapper and for its inner address, so a wrapper with
            // no address writes none of the received-by properties.
            if (message.getReceivedBy() != null) {
                EmailAddressType receivedAddress = message.getReceivedBy().getItem();
                if (receivedAddress != null) {
                    msg.setProperty(KnownPropertyList.RECEIVED_BY_ADDRESS_TYPE, receivedAddress.getRoutingType());
                    msg.setProperty(KnownPropertyList.RECEIVED_BY_EMAIL_ADDRESS, receivedAddress.getEmailAddress());
                    msg.setProperty(KnownPropertyList.RECEIVED_BY_SMTP_ADDRESS, receivedAddress.getEmailAddress());
                    msg.setProperty(KnownPropertyList.RECEIVED_BY_NAME, receivedAddress.getName());
                    msg.setProperty(KnownPropertyList.RECEIVED_BY_ENTRY_ID, EwsItemConverter.createEntryId(receivedAddress));
                }
            }

            if (message.getReceivedRepresenting() != null) {
                EmailAddressType receivedRepresenting = message.getReceivedRepresenting().getItem();
                if (receivedRepresenting != null) {
                    msg.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ADDRESS_TYPE, receivedRepresenting.getRoutingType());
                    msg.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_EMAIL_ADDRESS, receivedRepresenting.getEmailAddress());
                    msg.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_SMTP_ADDRESS, receivedRepresenting.getEmailAddress());
                    msg.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_NAME, receivedRepresenting.getName());
                    msg.setProperty(KnownPropertyList.RECEIVED_REPRESENTING_ENTRY_ID, EwsItemConverter.createEntryId(receivedRepresenting));
                }
            }
            if (message.getReplyTo() != null) {
                setReplyRecipients(message.getReplyTo().getMailbox(), msg);
            }
            if (message.getFrom() != null) {
                final EmailAddressType from = message.getFrom().getItem();
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, from.getRoutingType());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, from.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, from.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, from.getName());
                msg.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, EwsItemConverter.createEntryId(from));
            }
            if (message.getSender() != null) {
                final EmailAddressType sender = message.getSender().getItem();
                msg.setProperty(KnownPropertyList.SENDER_ADDRESS_TYPE, sender.getRoutingType());
                msg.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, sender.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENDER_SMTP_ADDRESS, sender.getEmailAddress());
                msg.setProperty(KnownPropertyList.SENDER_NAME, sender.getName());
                msg.setProperty(KnownPropertyList.SENDER_ENTRY_ID, EwsItemConverter.createEntryId(sender));
            }

            if (message.isIsResponseRequested() != null) {
                msg.setProperty(KnownPropertyList.RESPONSE_REQUESTED, message.isIsResponseRequested());
            }
            // Recipients are appended To, then Bcc, then Cc, and row numbers continue from the
            // recipients already on msg. On an empty message, two To addresses and one Bcc become
            // rows 0, 1 and 2, and the first Cc becomes row 3.
            if (message.getToRecipients() != null) {
                addRecipients(message.getToRecipients().getMailbox(), MapiRecipientType.MAPI_TO, msg);
            }
            if (message.getBccRecipients() != null) {
                addRecipients(message.getBccRecipients().getMailbox(), MapiRecipientType.MAPI_BCC, msg);
            }
            if (message.getCcRecipients() != null) {
                addRecipients(message.getCcRecipients().getMailbox(), MapiRecipientType.MAPI_CC, msg);
            }
        }
        return msg;
    }

    /**
     * Appends one MapiRecipient per mailbox with the given recipient type. The row number passed
     * is the recipient count before adding, so rows stay consecutive across repeated calls. An
     * empty list adds nothing.
     */
    private void addRecipients(Iterable<EmailAddressType> mailboxes, int type, MapiMessage msg) {

        for (EmailAddressType mailbox : mailboxes) {
            MapiRecipient recipient = new MapiRecipient(mailbox.getEmailAddress(),
                    mailbox.getRoutingType(),
                    mailbox.getName(),
                    type,
                    msg.getRecipients().size(),
                    1,
                    msg.getCodePage()
            );
            msg.getRecipients().addMapiRecipient(recipient);
        }
    }

    /**
     * Packs Reply-To addresses into REPLY_RECIPIENT_ENTRIES and REPLY_RECIPIENT_NAMES. Each name
     * gets a trailing semicolon, so Ann and Bob give "Ann;Bob;" before trimEnd is applied.
     */
    private void setReplyRecipients(Iterable<EmailAddressType> replyTo, MapiMessage msg) {
        byte[] replyEntries = null;
        int replyCount = 0;
        String replyNames = StringHelper.EMPTY;
        for (EmailAddressType recipient : replyTo) {
            replyCount++; // one record
            byte[] entryId = EwsItemConverter.createEntryId(recipient);
            // For a recipient, a byte record is assembled from the 4-byte length of its entry id,
            // the id itself and a trailing 2-byte value. The entry id is also placed in front of
            // that record.
            byte[] entryIdLengthArray = BitConverter.getBytesInt32(entryId.length);
            byte[] cat = ByteUtils.concatArrays(entryIdLengthArray, entryId);
            byte[] sizeTypes = ByteUtils.concatArrays(cat,
                    BitConverter.getBytesUInt16(TypeCast.changeType(0, 9)));
            replyEntries = ByteUtils.concatArrays(entryId, sizeTypes);
            replyNames += recipient.getName() + ";";
        }

        // Nothing is written unless at least one address was read, so an empty Reply-To list
        // leaves both properties unset. The entries property holds the count, then the byte length
        // of the record data, each as a 4-byte Int32, followed by the data itself.
        if (replyEntries != null && replyNames.length() > 0) {
            byte[] items = ByteUtils.concatArrays(
                    BitConverter.getBytesInt32(replyCount),
                    BitConverter.getBytesInt32(replyEntries.length),
                    replyEntries);
            msg.setProperty(KnownPropertyList.REPLY_RECIPIENT_ENTRIES, items);

            msg.setProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, StringHelper.trimEnd(replyNames, new char[]{}));
        }
    }
}
