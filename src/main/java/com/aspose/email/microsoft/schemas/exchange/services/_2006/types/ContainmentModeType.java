/*
 * Single-constant enum for the containment mode, Substring; value() returns the XML string written
 * for the attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContainmentModeType")
@XmlEnum
public enum ContainmentModeType {
	@XmlEnumValue("Substring")
	SUBSTRING("Substring");

	private final String value;

	ContainmentModeType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
