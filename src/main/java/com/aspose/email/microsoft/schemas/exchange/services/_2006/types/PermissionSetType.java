/*
 * Wraps a single Permissions child element holding an ArrayOfPermissionsType. A null field leaves
 * the element out when marshalled, and the setter stores the given object itself rather than a
 * copy.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PermissionSetType")
public class PermissionSetType {
	@XmlElement(name = "Permissions")
	protected ArrayOfPermissionsType permissions;

	public ArrayOfPermissionsType getPermissions() {
		return this.permissions;
	}

	public void setPermissions(ArrayOfPermissionsType value) {
		this.permissions = value;
	}
}
