/*
 * Binds a create-folder-path request with two child elements, ParentFolderId and
 * RelativeFolderPath, each held in a field with a plain getter and setter. Neither value is
 * checked or defaulted here, so a field left null is simply omitted when JAXB marshals the
 * request.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateFolderPathType")
public class CreateFolderPathType {
	@XmlElement(name = "ParentFolderId")
	protected TargetFolderIdType parentFolderId;
	@XmlElement(name = "RelativeFolderPath")
	protected NonEmptyArrayOfFoldersType relativeFolderPath;

	public TargetFolderIdType getParentFolderId() {
		return this.parentFolderId;
	}

	public void setParentFolderId(TargetFolderIdType value) {
		this.parentFolderId = value;
	}

	public NonEmptyArrayOfFoldersType getRelativeFolderPath() {
		return this.relativeFolderPath;
	}

	public void setRelativeFolderPath(NonEmptyArrayOfFoldersType value) {
		this.relativeFolderPath = value;
	}
}
