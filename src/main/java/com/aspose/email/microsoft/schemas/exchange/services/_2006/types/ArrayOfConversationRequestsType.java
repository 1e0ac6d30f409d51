/*
 * Wrapper binding repeated Conversation elements to a list of ConversationRequestType; the list is
 * reached only through its getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConversationRequestsType")
public class ArrayOfConversationRequestsType {
	@XmlElement(name = "Conversation")
	protected List<ConversationRequestType> conversation;

	/**
	 * Creates the list on first call, so it never returns null; entries added to the returned list
	 * are marshalled.
	 */
	public List<ConversationRequestType> getConversation() {
		if (this.conversation == null) {
			this.conversation = new ArrayList<ConversationRequestType>();
		}
		return this.conversation;
	}
}
