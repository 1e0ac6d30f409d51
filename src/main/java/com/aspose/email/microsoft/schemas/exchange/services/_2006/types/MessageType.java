/*
 * Message item that adds sender and recipient fields, conversation data, and read and response
 * flags to the fields inherited from ItemType. JAXB writes the inherited elements first and then
 * these. Single parties use SingleRecipientType and lists use ArrayOfRecipientsType wrappers,
 * stored by reference. The flags are boxed and returned as stored, so null means not present,
 * unlike ItemType's reminder reader, which maps null to false.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageType")
public class MessageType extends ItemType {
	@XmlElement(name = "Sender")
	protected SingleRecipientType sender;
	@XmlElement(name = "ToRecipients")
	protected ArrayOfRecipientsType toRecipients;
	@XmlElement(name = "CcRecipients")
	protected ArrayOfRecipientsType ccRecipients;
	@XmlElement(name = "BccRecipients")
	protected ArrayOfRecipientsType bccRecipients;
	/**
	 * JAXB binds byte[] as base64Binary, so the element text is the base64 form of these bytes.
	 */
	@XmlElement(name = "ConversationIndex")
	protected byte[] conversationIndex;
	@XmlElement(name = "ConversationTopic")
	protected String conversationTopic;
	/**
	 * Separate from sender; both can be set, and each is written as its own element.
	 */
	@XmlElement(name = "From")
	protected SingleRecipientType from;
	@XmlElement(name = "InternetMessageId")
	protected String internetMessageId;
	@XmlElement(name = "IsRead")
	protected Boolean isRead;
	@XmlElement(name = "IsResponseRequested")
	protected Boolean isResponseRequested;
	@XmlElement(name = "ReplyTo")
	protected ArrayOfRecipientsType replyTo;
	@XmlElement(name = "ReceivedBy")
	protected SingleRecipientType receivedBy;
	@XmlElement(name = "ReceivedRepresenting")
	protected SingleRecipientType receivedRepresenting;

	public SingleRecipientType getSender() {
		return this.sender;
	}

	public void setSender(SingleRecipientType value) {
		this.sender = value;
	}

	public ArrayOfRecipientsType getToRecipients() {
		return this.toRecipients;
	}

	public void setToRecipients(ArrayOfRecipientsType value) {
		this.toRecipients = value;
	}

	public ArrayOfRecipientsType getCcRecipients() {
		return this.ccRecipients;
	}

	public void setCcRecipients(ArrayOfRecipientsType value) {
		this.ccRecipients = value;
	}

	public ArrayOfRecipientsType getBccRecipients() {
		return this.bccRecipients;
	}

	public void setBccRecipients(ArrayOfRecipientsType value) {
		this.bccRecipients = value;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes the caller makes to it also change
	 * this message.
	 */
	public byte[] getConversationIndex() {
		return this.conversationIndex;
	}

	/**
	 * Keeps the given array by reference; changing that array after the call also changes this
	 * message.
	 */
	public void setConversationIndex(byte[] value) {
		this.conversationIndex = value;
	}

	public String getConversationTopic() {
		return this.conversationTopic;
	}

	public void setConversationTopic(String value) {
		this.conversationTopic = value;
	}

	public SingleRecipientType getFrom() {
		return this.from;
	}

	public void setFrom(SingleRecipientType value) {
		this.from = value;
	}

	public String getInternetMessageId() {
		return this.internetMessageId;
	}

	public void setInternetMessageId(String value) {
		this.internetMessageId = value;
	}

	/**
	 * May return null, and unboxing without a check throws NullPointerException; the same applies
	 * to isIsResponseRequested.
	 */
	public Boolean isIsRead() {
		return this.isRead;
	}

	public void setIsRead(Boolean value) {
		this.isRead = value;
	}

	public Boolean isIsResponseRequested() {
		return this.isResponseRequested;
	}

	public void setIsResponseRequested(Boolean value) {
		this.isResponseRequested = value;
	}

	public ArrayOfRecipientsType getReplyTo() {
		return this.replyTo;
	}

	public void setReplyTo(ArrayOfRecipientsType value) {
		this.replyTo = value;
	}

	public SingleRecipientType getReceivedBy() {
		return this.receivedBy;
	}

	public void setReceivedBy(SingleRecipientType value) {
		this.receivedBy = value;
	}

	public SingleRecipientType getReceivedRepresenting() {
		return this.receivedRepresenting;
	}

	public void setReceivedRepresenting(SingleRecipientType value) {
		this.receivedRepresenting = value;
	}
}
