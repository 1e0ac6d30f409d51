/*
 * Enum binding the traversal XML value. It declares only Shallow, and value() returns the same
 * text as its @XmlEnumValue so code and XML agree.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ItemQueryTraversalType")
@XmlEnum
public enum ItemQueryTraversalType {
	@XmlEnumValue("Shallow")
	SHALLOW("Shallow");

	private final String value;

	ItemQueryTraversalType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
