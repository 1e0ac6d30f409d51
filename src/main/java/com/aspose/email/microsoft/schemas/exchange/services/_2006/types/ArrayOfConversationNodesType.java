/*
 * Wrapper binding repeated ConversationNode elements to a list; there is no setter, so the list is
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
@XmlType(name = "ArrayOfConversationNodesType")
public class ArrayOfConversationNodesType {
	@XmlElement(name = "ConversationNode")
	protected List<ConversationNodeType> conversationNode;

	/**
	 * Creates an empty list on first call, so it never returns null, and returns the live list for
	 * in-place edits.
	 */
	public List<ConversationNodeType> getConversationNode() {
		if (this.conversationNode == null) {
			this.conversationNode = new ArrayList<ConversationNodeType>();
		}
		return this.conversationNode;
	}
}
