package com.aspose.email;

import com.aspose.email.internal.ae.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.TypeHelper;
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
        return this.headerData.getFrom();
    }

    @Override
    public void setFrom(MailAddress value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddress getSender() {
        return this.headerData.getSender();
    }

    @Override
    public void setSender(MailAddress value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddressCollection getReplyToList() {
        return this.headerData.getReplyToList();
    }

    @Override
    public void setReplyToList(MailAddressCollection value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddressCollection getTo() {
        return this.headerData.getTo();
    }

    @Override
    public MailAddressCollection getBcc() {
        return this.headerData.getBcc();
    }

    @Override
    public MailAddressCollection getCC() {
        return this.headerData.getCC();
    }

    @Override
    public MailPriority getPriority() {
        return this.headerData.getPriority();
    }

    @Override
    public void setPriority(MailPriority value) {
        throw new InvalidOperationException();
    }

    @Override
    public int getDeliveryNotificationOptions() {
        return this.deliveryNotificationOptions;
    }

    @Override
    public void setDeliveryNotificationOptions(int value) {
        throw new InvalidOperationException();
    }

    @Override
    public String getSubject() {
        return this.headerData.getSubject() != null ? this.headerData.getSubject() : StringHelper.EMPTY;
    }

    @Override
    public void setSubject(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public Date getDate() {
        return DateTime.toJava(this.getDateTime());
    }

    @Override
    DateTime getDateTime() {
        return this.headerData.getDateTime();
    }

    @Override
    public String getMessageId() {
        return this.headerData.getMessageId() != null ? this.headerData.getMessageId() : StringHelper.EMPTY;
    }

    @Override
    public void setMessageId(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public TextEncoding getEncoding() {
        return this.headerData.getEncoding();
    }

    @Override
    public void setEncoding(TextEncoding value) {
        throw new InvalidOperationException();
    }

    @Override
    public HeaderCollection getHeaders() {
        return this.headerData.getHeaders();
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
        return !StringHelper.isNullOrEmpty(this.body) ? this.body : (!StringHelper.isNullOrEmpty(this.htmlBody)
                ? HtmlTextExtractor.extractText(this.htmlBody, this.getTextConversionOptions()) : StringHelper.EMPTY);
    }

    @Override
    public void setBody(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public TextEncoding getTextEncoding() {
        return this.textEncoding;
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
        return this.alternateViews;
    }
}
