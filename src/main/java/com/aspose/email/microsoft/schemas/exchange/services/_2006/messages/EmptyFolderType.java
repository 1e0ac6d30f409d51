/*
 * Binds an empty-folder request with a FolderIds wrapper as a child element, plus DeleteType and
 * DeleteSubFolders as attributes. Folder ids are added either through the getFolderIds list, which
 * creates the wrapper on demand, or through setFolderIds, which replaces the wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.List;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmptyFolderType")
public class EmptyFolderType {
	@XmlElement(name = "FolderIds")
	protected NonEmptyArrayOfBaseFolderIdsType folderIds;
	@XmlAttribute(name = "DeleteType")
	protected DisposalType deleteType;
	/**
	 * Boxed so that null can stand for an absent attribute; isDeleteSubFolders can therefore
	 * return null, and unboxing that result throws.
	 */
	@XmlAttribute(name = "DeleteSubFolders")
	protected Boolean deleteSubFolders;

	public DisposalType getDeleteType() {
		return this.deleteType;
	}

	public void setDeleteType(DisposalType value) {
		this.deleteType = value;
	}

	public Boolean isDeleteSubFolders() {
		return this.deleteSubFolders;
	}

	public void setDeleteSubFolders(Boolean value) {
		this.deleteSubFolders = value;
	}

	public List<BaseFolderIdType> getFolderIds() {
		if (this.folderIds == null) {
			this.folderIds = new NonEmptyArrayOfBaseFolderIdsType();
		}
		return this.folderIds.getFolderIdOrDistinguishedFolderId();
	}
	/**
	 * Drops null ids, so [x, null] stores only x; a null array throws NullPointerException.
	 */
	public void setFolderIds(BaseFolderIdType[] value) {
		this.folderIds = new NonEmptyArrayOfBaseFolderIdsType();
		for (BaseFolderIdType v : value) {
			if (v != null) {
				this.folderIds.getFolderIdOrDistinguishedFolderId().add(v);
			}
		}
	}
}
