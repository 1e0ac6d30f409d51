/*
 * Names the conversation to request through a single ConversationId child element, which is left
 * out of the XML when the field is null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationRequestType")
public class ConversationRequestType {
	@XmlElement(name = "ConversationId")
	protected ItemIdType conversationId;

	public ItemIdType getConversationId() {
		return this.conversationId;
	}

	public void setConversationId(ItemIdType value) {
		this.conversationId = value;
	}
}
