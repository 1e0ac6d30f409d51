/*
 * Request for the items of one or more conversations, pairing an ItemShape element with a
 * Conversations element under JAXB field binding. Callers set both through the setters before
 * marshalling, and either one left null is dropped from the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationRequestsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetConversationItemsType")
public class GetConversationItemsType {
	/**
	 * Null leaves the ItemShape element out entirely.
	 */
	@XmlElement(name = "ItemShape")
	protected ItemResponseShapeType itemShape;
	@XmlElement(name = "Conversations")
	protected ArrayOfConversationRequestsType conversations;

	public ItemResponseShapeType getItemShape() {
		return this.itemShape;
	}

	public void setItemShape(ItemResponseShapeType value) {
		this.itemShape = value;
	}

	public ArrayOfConversationRequestsType getConversations() {
		return this.conversations;
	}

	public void setConversations(ArrayOfConversationRequestsType value) {
		this.conversations = value;
	}
}
