/*
 * Request to fetch folders, combining a FolderShape element with a FolderIds element under JAXB
 * field binding. Both are plain references set through the setters. Nothing checks that either is
 * present before marshalling, and a null one is simply left out of the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetFolderType")
public class GetFolderType {
	@XmlElement(name = "FolderShape")
	protected FolderResponseShapeType folderShape;
	/**
	 * The setter keeps the wrapper exactly as given, including an empty one.
	 */
	@XmlElement(name = "FolderIds")
	protected NonEmptyArrayOfBaseFolderIdsType folderIds;

	public FolderResponseShapeType getFolderShape() {
		return this.folderShape;
	}

	public void setFolderShape(FolderResponseShapeType value) {
		this.folderShape = value;
	}

	public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
		return this.folderIds;
	}

	public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
		this.folderIds = value;
	}
}
