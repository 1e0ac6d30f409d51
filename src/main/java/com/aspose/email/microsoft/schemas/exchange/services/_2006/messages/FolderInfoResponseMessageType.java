/*
 * Response message carrying a Folders element on top of ResponseMessageType. JAXB binds the field
 * directly, and the getter returns the same wrapper object that was set or unmarshalled, or null
 * when the element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfFoldersType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderInfoResponseMessageType")
public class FolderInfoResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "Folders")
	protected ArrayOfFoldersType folders;

	public ArrayOfFoldersType getFolders() {
		return this.folders;
	}

	public void setFolders(ArrayOfFoldersType value) {
		this.folders = value;
	}
}
