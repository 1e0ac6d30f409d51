/*
 * Describes one user's folder permissions: a UserId element, five optional Boolean flags, and two
 * PermissionActionType scopes for editing and deleting items. Every field uses a wrapper type, so
 * null means the element is omitted rather than written as false or None.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionType")
public class PermissionType {
	@XmlElement(name = "UserId")
	protected UserIdType userId;
	/**
	 * The five flags have setters only. Because JAXB uses field access and reads the fields
	 * directly, values set here still reach the XML.
	 */
	@XmlElement(name = "CanCreateItems")
	protected Boolean canCreateItems;
	@XmlElement(name = "CanCreateSubFolders")
	protected Boolean canCreateSubFolders;
	@XmlElement(name = "IsFolderOwner")
	protected Boolean isFolderOwner;
	@XmlElement(name = "IsFolderVisible")
	protected Boolean isFolderVisible;
	@XmlElement(name = "IsFolderContact")
	protected Boolean isFolderContact;
	/**
	 * Takes None, Owned or All, as defined in PermissionActionType.
	 */
	@XmlElement(name = "EditItems")
	protected PermissionActionType editItems;
	@XmlElement(name = "DeleteItems")
	protected PermissionActionType deleteItems;

	public UserIdType getUserId() {
		return this.userId;
	}

	public void setUserId(UserIdType value) {
		this.userId = value;
	}

	public void setCanCreateItems(Boolean value) {
		this.canCreateItems = value;
	}

	public void setCanCreateSubFolders(Boolean value) {
		this.canCreateSubFolders = value;
	}

	public void setIsFolderOwner(Boolean value) {
		this.isFolderOwner = value;
	}

	public void setIsFolderVisible(Boolean value) {
		this.isFolderVisible = value;
	}

	public void setIsFolderContact(Boolean value) {
		this.isFolderContact = value;
	}

	public PermissionActionType getEditItems() {
		return this.editItems;
	}

	public void setEditItems(PermissionActionType value) {
		this.editItems = value;
	}

	public PermissionActionType getDeleteItems() {
		return this.deleteItems;
	}

	public void setDeleteItems(PermissionActionType value) {
		this.deleteItems = value;
	}
}
