/*
 * Extends ResponseMessageType with a single Conversation element for JAXB binding. JAXB reads and
 * writes the field directly, and the accessors only get and replace the reference, so a caller
 * holding the returned object works on the same instance this message keeps.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationResponseType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetConversationItemsResponseMessageType")
public class GetConversationItemsResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "Conversation")
	protected ConversationResponseType conversation;

	public ConversationResponseType getConversation() {
		return this.conversation;
	}

	public void setConversation(ConversationResponseType value) {
		this.conversation = value;
	}
}
