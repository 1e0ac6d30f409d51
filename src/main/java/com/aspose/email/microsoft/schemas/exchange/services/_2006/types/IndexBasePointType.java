/*
 * Holds the single base point Beginning, bound to the XML string "Beginning"; value() returns it
 * unchanged, and no other base point string maps to a constant here.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IndexBasePointType")
@XmlEnum
public enum IndexBasePointType {
	@XmlEnumValue("Beginning")
	BEGINNING("Beginning");

	private final String value;

	IndexBasePointType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
