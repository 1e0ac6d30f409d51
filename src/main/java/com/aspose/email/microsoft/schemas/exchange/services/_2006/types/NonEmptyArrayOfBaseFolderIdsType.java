/*
 * List of folder identifiers in which each entry is written as FolderId or DistinguishedFolderId,
 * depending on its class, so one list can mix both kinds.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfBaseFolderIdsType")
public class NonEmptyArrayOfBaseFolderIdsType {
	@XmlElements({
		@XmlElement(name = "FolderId", type = FolderIdType.class),
		@XmlElement(name = "DistinguishedFolderId", type = DistinguishedFolderIdType.class)
	})
	protected List<BaseFolderIdType> folderIdOrDistinguishedFolderId;

	/**
	 * Creates the list on first use and returns it live. There is no setter, so entries are added
	 * to the result.
	 */
	public List<BaseFolderIdType> getFolderIdOrDistinguishedFolderId() {
		if (this.folderIdOrDistinguishedFolderId == null) {
			this.folderIdOrDistinguishedFolderId = new ArrayList<BaseFolderIdType>();
		}
		return this.folderIdOrDistinguishedFolderId;
	}
}
