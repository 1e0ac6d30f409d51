/*
 * Names the three address slots that an address entry's Key attribute can take. Each constant
 * holds its XML text, which value() returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhysicalAddressKeyType")
@XmlEnum
public enum PhysicalAddressKeyType {
	@XmlEnumValue("Home")
	HOME("Home"),
	@XmlEnumValue("Business")
	BUSINESS("Business"),
	@XmlEnumValue("Other")
	OTHER("Other");

	private final String value;

	PhysicalAddressKeyType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
