/*
 * Holds a request that applies conversation actions. JAXB reads and writes its single
 * ConversationActions child directly through the field, and the getter and setter give plain
 * access to code that builds or reads the request.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplyConversationActionType")
public class ApplyConversationActionType {
	/**
	 * Null until it is set or unmarshalled, and while null the element is left out of the output.
	 */
	@XmlElement(name = "ConversationActions")
	protected NonEmptyArrayOfApplyConversationActionType conversationActions;

	public NonEmptyArrayOfApplyConversationActionType getConversationActions() {
		return this.conversationActions;
	}

	public void setConversationActions(NonEmptyArrayOfApplyConversationActionType value) {
		this.conversationActions = value;
	}
}
