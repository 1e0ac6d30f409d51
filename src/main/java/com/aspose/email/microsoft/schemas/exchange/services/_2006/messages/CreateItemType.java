/*
 * Binds a create-item request in which SavedItemFolderId and Items become child elements and
 * MessageDisposition is written as an attribute of the request element. The accessors only store
 * and return references and nothing is defaulted or validated, so the caller must set every value
 * the request needs before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateItemType")
public class CreateItemType {
	@XmlElement(name = "SavedItemFolderId")
	protected TargetFolderIdType savedItemFolderId;
	@XmlElement(name = "Items")
	protected NonEmptyArrayOfAllItemsType items;
	/**
	 * Bound as an attribute rather than an element; when it is null, JAXB omits the attribute
	 * entirely.
	 */
	@XmlAttribute(name = "MessageDisposition")
	protected MessageDispositionType messageDisposition;

	public TargetFolderIdType getSavedItemFolderId() {
		return this.savedItemFolderId;
	}

	public void setSavedItemFolderId(TargetFolderIdType value) {
		this.savedItemFolderId = value;
	}

	public NonEmptyArrayOfAllItemsType getItems() {
		return this.items;
	}

	public void setItems(NonEmptyArrayOfAllItemsType value) {
		this.items = value;
	}

	public MessageDispositionType getMessageDisposition() {
		return this.messageDisposition;
	}

	public void setMessageDisposition(MessageDispositionType value) {
		this.messageDisposition = value;
	}
}
