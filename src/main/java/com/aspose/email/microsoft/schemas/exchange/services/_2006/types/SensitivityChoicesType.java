/*
 * Enumerates the four sensitivity levels. JAXB maps each constant to and from the text in its
 * XmlEnumValue, and value() returns that same text stored by the constructor.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SensitivityChoicesType")
@XmlEnum
public enum SensitivityChoicesType {
	@XmlEnumValue("Normal")
	NORMAL("Normal"),
	@XmlEnumValue("Personal")
	PERSONAL("Personal"),
	@XmlEnumValue("Private")
	PRIVATE("Private"),
	@XmlEnumValue("Confidential")
	CONFIDENTIAL("Confidential");

	private final String value;

	SensitivityChoicesType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
