/*
 * Groups the four parts of an upload: a parent folder id, an item id, the Data bytes and a
 * CreateAction attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemType")
public class UploadItemType {
	@XmlElement(name = "ParentFolderId")
	protected FolderIdType parentFolderId;
	@XmlElement(name = "ItemId")
	protected ItemIdType itemId;
	/**
	 * JAXB writes a byte[] element as base64 text and decodes it on reading. The array is stored
	 * and returned without copying, so later changes to the caller's array change what is written.
	 */
	@XmlElement(name = "Data")
	protected byte[] data;
	@XmlAttribute(name = "CreateAction")
	protected CreateActionType createAction;

	public FolderIdType getParentFolderId() {
		return this.parentFolderId;
	}

	public void setParentFolderId(FolderIdType value) {
		this.parentFolderId = value;
	}

	public ItemIdType getItemId() {
		return this.itemId;
	}

	public void setItemId(ItemIdType value) {
		this.itemId = value;
	}

	public byte[] getData() {
		return this.data;
	}

	public void setData(byte[] value) {
		this.data = value;
	}

	public CreateActionType getCreateAction() {
		return this.createAction;
	}

	public void setCreateAction(CreateActionType value) {
		this.createAction = value;
	}
}
