/*
 * Extends ResponseMessageType with a Conversations element. The wrapper is neither created nor
 * checked here, so getConversations returns null when the element was absent from the unmarshalled
 * XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindConversationResponseMessageType")
public class FindConversationResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "Conversations")
	protected ArrayOfConversationsType conversations;

	public ArrayOfConversationsType getConversations() {
		return this.conversations;
	}

	public void setConversations(ArrayOfConversationsType value) {
		this.conversations = value;
	}
}
