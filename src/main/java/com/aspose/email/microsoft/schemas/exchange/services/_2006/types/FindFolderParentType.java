/*
 * Wraps an ArrayOfFoldersType as the single Folders child element; getFolders returns null, not an
 * empty array, when the element was never set or read.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderParentType")
public class FindFolderParentType {
	@XmlElement(name = "Folders")
	protected ArrayOfFoldersType folders;

	public ArrayOfFoldersType getFolders() {
		return this.folders;
	}

	public void setFolders(ArrayOfFoldersType value) {
		this.folders = value;
	}
}
