/*
 * Describes one action on a conversation: which action, which conversation, the folders involved,
 * and the read state or deletion mode it may use. Each field maps to an optional child element.
 * Nothing here checks which fields go with which action, so keeping the action and the other
 * fields consistent is left to the caller.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationActionType")
public class ConversationActionType {
	@XmlElement(name = "Action")
	protected ConversationActionTypeType action;
	@XmlElement(name = "ConversationId")
	protected ItemIdType conversationId;
	@XmlElement(name = "ContextFolderId")
	protected TargetFolderIdType contextFolderId;
	@XmlElement(name = "DestinationFolderId")
	protected TargetFolderIdType destinationFolderId;
	/**
	 * Boxed so that a null value leaves IsRead out of the XML.
	 */
	@XmlElement(name = "IsRead")
	protected Boolean isRead;
	@XmlElement(name = "DeleteType")
	protected DisposalType deleteType;

	public ConversationActionTypeType getAction() {
		return this.action;
	}

	public void setAction(ConversationActionTypeType value) {
		this.action = value;
	}

	public ItemIdType getConversationId() {
		return this.conversationId;
	}

	public void setConversationId(ItemIdType value) {
		this.conversationId = value;
	}

	public TargetFolderIdType getContextFolderId() {
		return this.contextFolderId;
	}

	public void setContextFolderId(TargetFolderIdType value) {
		this.contextFolderId = value;
	}

	public TargetFolderIdType getDestinationFolderId() {
		return this.destinationFolderId;
	}

	public void setDestinationFolderId(TargetFolderIdType value) {
		this.destinationFolderId = value;
	}

	/**
	 * Returns the Boolean wrapper; unboxing it into a boolean throws NullPointerException when the
	 * element was absent.
	 */
	public Boolean isIsRead() {
		return this.isRead;
	}

	public void setIsRead(Boolean value) {
		this.isRead = value;
	}

	public DisposalType getDeleteType() {
		return this.deleteType;
	}

	public void setDeleteType(DisposalType value) {
		this.deleteType = value;
	}
}
