/*
 * Holds repeated ConversationAction elements, one per action. The list is made on first read and
 * returned live, and there is no setter. Callers add to it directly, and the order kept is the
 * order written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfApplyConversationActionType")
public class NonEmptyArrayOfApplyConversationActionType {
	@XmlElement(name = "ConversationAction")
	protected List<ConversationActionType> conversationAction;

	public List<ConversationActionType> getConversationAction() {
		if (this.conversationAction == null) {
			this.conversationAction = new ArrayList<ConversationActionType>();
		}
		return this.conversationAction;
	}
}
