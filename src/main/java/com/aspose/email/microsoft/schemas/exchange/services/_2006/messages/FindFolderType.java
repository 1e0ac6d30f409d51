/*
 * Binds a find-folder request in which FolderShape and ParentFolderIds are child elements and
 * Traversal is an attribute of the request element. Values are stored exactly as given, and none
 * of them is defaulted.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderType")
public class FindFolderType {
	@XmlElement(name = "FolderShape")
	protected FolderResponseShapeType folderShape;
	@XmlElement(name = "ParentFolderIds")
	protected NonEmptyArrayOfBaseFolderIdsType parentFolderIds;
	/**
	 * Written only through setTraversal. With field access, JAXB still reads the field directly
	 * when marshalling, and a null value omits the attribute.
	 */
	@XmlAttribute(name = "Traversal")
	protected FolderQueryTraversalType traversal;

	public FolderResponseShapeType getFolderShape() {
		return this.folderShape;
	}

	public void setFolderShape(FolderResponseShapeType value) {
		this.folderShape = value;
	}

	public NonEmptyArrayOfBaseFolderIdsType getParentFolderIds() {
		return this.parentFolderIds;
	}

	public void setParentFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
		this.parentFolderIds = value;
	}

	public void setTraversal(FolderQueryTraversalType value) {
		this.traversal = value;
	}
}
