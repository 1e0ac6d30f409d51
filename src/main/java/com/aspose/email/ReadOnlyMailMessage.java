/*
 * A MailMessage whose header-based properties are read from headerSet, and whose body, encoding
 * and attachment data come from inherited fields. The setters overridden here throw
 * InvalidOperationException, and isReadOnly reports true. Subject, message ID and HTML body fall
 * back to an empty string instead of null, and the plain body can be derived from the HTML one.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.util.Date;

final class ReadOnlyMailMessage extends MailMessage {
    public ReadOnlyMailMessage() {
        super();
    }

    @Override
    public MailAddress getFrom() {
        // Address properties come straight from the parsed header set rather than from separate
        // fields.
        return this.headerSet.getFrom();
    }

    @Override
    public void setFrom(MailAddress value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddress getSender() {
        return this.headerSet.getSender();
    }

    @Override
    public void setSender(MailAddress value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddressCollection getReplyToList() {
        return this.headerSet.getReplyTo();
    }

    @Override
    public void setReplyToList(MailAddressCollection value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddressCollection getTo() {
        return this.headerSet.getTo();
    }

    @Override
    public MailAddressCollection getBcc() {
        return this.headerSet.getBcc();
    }

    @Override
    public MailAddressCollection getCC() {
        return this.headerSet.getCc();
    }

    @Override
    public MailPriority getPriority() {
        return this.headerSet.getPriority();
    }

    @Override
    public void setPriority(MailPriority value) {
        throw new InvalidOperationException();
    }

    @Override
    public int getDeliveryNotificationOptions() {
        // Kept in the inherited field and only readable here.
        return this.deliveryNotificationOptions;
    }

    @Override
    public void setDeliveryNotificationOptions(int value) {
        throw new InvalidOperationException();
    }

    @Override
    public String getSubject() {
        // A missing subject header yields an empty string rather than null.
        return this.headerSet.getSubject() != null ? this.headerSet.getSubject() : StringHelper.EMPTY;
    }

    @Override
    public void setSubject(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public Date getDate() {
        // Converts the header set's DateTime to a java.util.Date.
        return DateTime.toJava(this.getDateTime());
    }

    @Override
    DateTime getDateTime() {
        return this.headerSet.getDate();
    }

    @Override
    public String getMessageId() {
        return this.headerSet.getMessageId() != null ? this.headerSet.getMessageId() : StringHelper.EMPTY;
    }

    @Override
    public void setMessageId(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public TextEncoding getEncoding() {
        // The message encoding is the one the header set reports for the message ID.
        return this.headerSet.getMessageIdEncoding();
    }

    @Override
    public void setEncoding(TextEncoding value) {
        throw new InvalidOperationException();
    }

    @Override
    public HeaderCollection getHeaders() {
        return this.headerSet.getHeaders();
    }

    @Override
    public String getHtmlBody() {
        return this.htmlBody != null ? this.htmlBody : StringHelper.EMPTY;
    }

    @Override
    public void setHtmlBody(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public String getBody() {
        // Prefers a non-empty text body. Otherwise it extracts text from a non-empty HTML body
        // using the message's text conversion options, and otherwise it returns an empty string.
        // For example, with an HTML body and no text body, the result is the text extracted from
        // the HTML.
        return !StringHelper.isNullOrEmpty(this.textBody) ? this.textBody : (!StringHelper.isNullOrEmpty(this.htmlBody)
                ? HtmlTextExtractor.extractText(this.htmlBody, this.getTextConversionOptions()) : StringHelper.EMPTY);
    }

    @Override
    public void setBody(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public TextEncoding getTextEncoding() {
        return this.defaultEncoding;
    }

    @Override
    public void setTextEncoding(TextEncoding value) {
        throw new InvalidOperationException();
    }

    @Override
    public boolean isBodyHtml() {
        return this.bodyHtml;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public AttachmentCollection getAttachments() {
        // Access after disposal throws ObjectDisposedException naming this type. Otherwise an
        // empty collection is created on first use, and the same one is returned after that.
        if (this.disposed) {
            throw new ObjectDisposedException(TypeHelper.getType(this).getFullName());
        }
        if (this.attachments == null) {
            this.attachments = new AttachmentCollection();
        }
        return this.attachments;
    }

    @Override
    public LinkedResourceCollection getLinkedResources() {
        // Same rule as getAttachments: the disposal check comes first, then lazy creation.
        if (this.disposed) {
            throw new ObjectDisposedException(TypeHelper.getType(this).getFullName());
        }
        if (this.linkedResources == null) {
            this.linkedResources = new LinkedResourceCollection();
        }
        return this.linkedResources;
    }

    @Override
    public AlternateViewCollection getAlternateViews() {
        // Returned as stored, with neither the disposal check nor the lazy creation used by the
        // two collections above.
        return this.alternateViews;
    }
}
