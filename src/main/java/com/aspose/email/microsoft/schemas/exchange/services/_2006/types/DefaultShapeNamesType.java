/*
 * Lists three base response shapes, IdOnly, Default and AllProperties, each bound by JAXB to its
 * exact XML string, which value() returns unchanged, e.g. ALL_PROPERTIES gives "AllProperties".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DefaultShapeNamesType")
@XmlEnum
public enum DefaultShapeNamesType {
	@XmlEnumValue("IdOnly")
	ID_ONLY("IdOnly"),
	@XmlEnumValue("Default")
	DEFAULT("Default"),
	@XmlEnumValue("AllProperties")
	ALL_PROPERTIES("AllProperties");

	private final String value;

	DefaultShapeNamesType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
