/*
 * Maps three scope values to their XML strings. value() returns the same text that @XmlEnumValue
 * uses; for example, OWNED gives "Owned".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PermissionActionType")
@XmlEnum
public enum PermissionActionType {
	@XmlEnumValue("None")
	NONE("None"),
	@XmlEnumValue("Owned")
	OWNED("Owned"),
	@XmlEnumValue("All")
	ALL("All");

	private final String value;

	PermissionActionType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
