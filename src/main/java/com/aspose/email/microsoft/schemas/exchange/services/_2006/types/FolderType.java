/*
 * Extends the base folder with one PermissionSet child element; every other folder field is
 * inherited from BaseFolderType, and a null permission set is omitted when JAXB writes the folder.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderType")
public class FolderType extends BaseFolderType {
	@XmlElement(name = "PermissionSet")
	protected PermissionSetType permissionSet;

	public PermissionSetType getPermissionSet() {
		return this.permissionSet;
	}

	public void setPermissionSet(PermissionSetType value) {
		this.permissionSet = value;
	}
}
