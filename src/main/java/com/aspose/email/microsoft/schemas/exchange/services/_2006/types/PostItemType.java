/*
 * Adds post fields to ItemType as optional child elements: conversation index and topic, the From
 * and Sender recipients, the internet message id and a read flag.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostItemType")
public class PostItemType extends ItemType {
	/**
	 * Held as raw bytes, which JAXB writes as base64 text by default. The getter and setter pass
	 * the same array, so later changes to it show up in the object.
	 */
	@XmlElement(name = "ConversationIndex")
	protected byte[] conversationIndex;
	@XmlElement(name = "ConversationTopic")
	protected String conversationTopic;
	@XmlElement(name = "From")
	protected SingleRecipientType from;
	@XmlElement(name = "InternetMessageId")
	protected String internetMessageId;
	@XmlElement(name = "IsRead")
	protected Boolean isRead;
	@XmlElement(name = "Sender")
	protected SingleRecipientType sender;

	public byte[] getConversationIndex() {
		return this.conversationIndex;
	}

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
	 * A Boolean getter using the is prefix on a field already called isRead. Null means the IsRead
	 * element is not written.
	 */
	public Boolean isIsRead() {
		return this.isRead;
	}

	public void setIsRead(Boolean value) {
		this.isRead = value;
	}

	public SingleRecipientType getSender() {
		return this.sender;
	}

	public void setSender(SingleRecipientType value) {
		this.sender = value;
	}
}
