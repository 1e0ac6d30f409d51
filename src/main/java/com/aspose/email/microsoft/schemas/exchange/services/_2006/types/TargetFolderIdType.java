/*
 * Names a target folder by either a concrete folder id or a distinguished folder id, each bound to
 * its own element. setItem keeps the two consistent by setting one field and clearing the other.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TargetFolderIdType")
public class TargetFolderIdType {
	@XmlElement(name = "FolderId")
	protected FolderIdType folderId;
	@XmlElement(name = "DistinguishedFolderId")
	protected DistinguishedFolderIdType distinguishedFolderId;

	public FolderIdType getFolderId() {
		return this.folderId;
	}

	public void setFolderId(FolderIdType value) {
		this.folderId = value;
	}

	public DistinguishedFolderIdType getDistinguishedFolderId() {
		return this.distinguishedFolderId;
	}

	public void setDistinguishedFolderId(DistinguishedFolderIdType value) {
		this.distinguishedFolderId = value;
	}

	/**
	 * Both fields are reassigned on every call. A FolderIdType clears distinguishedFolderId, a
	 * DistinguishedFolderIdType clears folderId, and null or any other BaseFolderIdType subtype
	 * clears both.
	 */
	public void setItem(BaseFolderIdType value) {
		this.folderId = value instanceof FolderIdType ? (FolderIdType) value : null;
		this.distinguishedFolderId = value instanceof DistinguishedFolderIdType ? (DistinguishedFolderIdType) value : null;
	}
}
