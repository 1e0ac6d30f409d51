/*
 * Covers the same three address kinds as PhysicalAddressKeyType plus NONE. value() returns the XML
 * text; for example, BUSINESS gives "Business".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhysicalAddressIndexType")
@XmlEnum
public enum PhysicalAddressIndexType {
	/**
	 * NONE is the one constant with no counterpart in the key enumeration.
	 */
	@XmlEnumValue("None")
	NONE("None"),
	@XmlEnumValue("Home")
	HOME("Home"),
	@XmlEnumValue("Business")
	BUSINESS("Business"),
	@XmlEnumValue("Other")
	OTHER("Other");

	private final String value;

	PhysicalAddressIndexType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
