/*
 * Wrapper binding repeated Permission elements to a list of PermissionType, reached only through
 * its getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPermissionsType")
public class ArrayOfPermissionsType {
	@XmlElement(name = "Permission")
	protected List<PermissionType> permission;

	/**
	 * Creates the list on first call, so it never returns null; entries added to the returned list
	 * are marshalled.
	 */
	public List<PermissionType> getPermission() {
		if (this.permission == null) {
			this.permission = new ArrayList<PermissionType>();
		}
		return this.permission;
	}
}
