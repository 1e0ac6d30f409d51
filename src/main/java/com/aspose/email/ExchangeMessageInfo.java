package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * <p>Represents the information of a message of an Exchange mailbox.</p>
 */
public class ExchangeMessageInfo
{
    /**
     * The fields stay null, false or 0 until the package code fills them.
     */
    private String uniqueUri;
    private String subject;
    private MailAddress sender;
    private final MailAddressCollection to = new MailAddressCollection();
    private final MailAddressCollection cc = new MailAddressCollection();
    private final MailAddressCollection bcc = new MailAddressCollection();
    private String identifier;
    /**
     * Both dates start at DateTime.MinValue, not null; the setters write into these objects rather
     * than replacing them.
     */
    private DateTime dateValue = DateTime.MinValue.Clone();
    private DateTime timestamp = DateTime.MinValue.Clone();
    private boolean primaryFlag;
    private boolean secondaryFlag;
    private int typeCode;

    /**
     * Package-private: instances are only created by code in this package.
     */
    ExchangeMessageInfo()
    {
    }

    // the attachments of the message, when they were listed with it
    private final com.aspose.email.system.collections.generic.List<ExchangeAttachmentInfo> attachments =
            new com.aspose.email.system.collections.generic.List<ExchangeAttachmentInfo>();

    /**
     * Returns the live list, so adding to it changes this info.
     */
    final com.aspose.email.system.collections.generic.List<ExchangeAttachmentInfo> getAttachments()
    {
        return attachments;
    }

    /**
     * <p>Gets the unique URI of the message.</p>
     */
    public final String getUniqueUri()
    {
        return uniqueUri;
    }

    final void setUniqueUri(String value)
    {
        uniqueUri = value;
    }

    // The subject, as read from the message's headers.
    String getSubject()
    {
        return subject;
    }

    /**
     * Sets the value that getSubject returns.
     */
    final void setHeaderText(String value)
    {
        subject = value;
    }

    /**
     * <p>Gets the sender of the message.</p>
     */
    public final MailAddress getSender()
    {
        return sender;
    }

    final void setSender(MailAddress value)
    {
        sender = value;
    }

    /**
     * <p>Gets the recipients of the message.</p>
     */
    public final MailAddressCollection getTo()
    {
        return to;
    }

    /**
     * <p>Gets the carbon copy recipients of the message.</p>
     */
    public final MailAddressCollection getCC()
    {
        return cc;
    }

    /**
     * <p>Gets the blind carbon copy recipients of the message.</p>
     */
    public final MailAddressCollection getBcc()
    {
        return bcc;
    }

    /**
     * <p>Gets the identifier of the message.</p>
     */
    public final String getIdentifier()
    {
        return identifier;
    }

    final void setIdentifier(String value)
    {
        identifier = value;
    }

    // The date of the message.
    final DateTime getDateValue()
    {
        return dateValue;
    }

    final void setDateValue(DateTime value)
    {
        // Writes into the existing dateValue rather than keeping the argument; a null value throws
        // NullPointerException.
        value.CloneTo(dateValue);
    }

    // The time the server received the message.
    final DateTime getInternalDate()
    {
        return timestamp;
    }

    final void setTimestamp(DateTime value)
    {
        // Writes into the existing timestamp rather than keeping the argument; a null value throws
        // NullPointerException.
        value.CloneTo(timestamp);
    }

    // Whether the message has been read.
    final void setPrimaryFlag(boolean value)
    {
        primaryFlag = value;
    }

    // Whether the message has attachments.
    final void setSecondaryFlag(boolean value)
    {
        secondaryFlag = value;
    }

    // The kind of the item: 0 a message, 1, 2 and 5 the other kinds the server tells apart.
    final int getTypeCode()
    {
        return typeCode;
    }

    /**
     * Stored as given, with no range check.
     */
    final void setTypeCode(int value)
    {
        typeCode = value;
    }
}
