/*
 * Holds an archive-item request: the folder to archive from and the ids of the items to archive.
 * JAXB binds each one to its own child element through the field. The accessors only read and
 * write the fields; neither checks for null, and a null field leaves its element out of the
 * output.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArchiveItemType")
public class ArchiveItemType {
	@XmlElement(name = "ArchiveSourceFolderId")
	protected TargetFolderIdType archiveSourceFolderId;
	@XmlElement(name = "ItemIds")
	protected NonEmptyArrayOfBaseItemIdsType itemIds;

	public TargetFolderIdType getArchiveSourceFolderId() {
		return this.archiveSourceFolderId;
	}

	public void setArchiveSourceFolderId(TargetFolderIdType value) {
		this.archiveSourceFolderId = value;
	}

	public NonEmptyArrayOfBaseItemIdsType getItemIds() {
		return this.itemIds;
	}

	public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
		this.itemIds = value;
	}
}
