/*
 * Names the three importance levels Low, Normal and High, each bound by JAXB to its exact XML
 * string; value() returns it, e.g. HIGH gives "High".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ImportanceChoicesType")
@XmlEnum
public enum ImportanceChoicesType {
	@XmlEnumValue("Low")
	LOW("Low"),
	@XmlEnumValue("Normal")
	NORMAL("Normal"),
	@XmlEnumValue("High")
	HIGH("High");

	private final String value;

	ImportanceChoicesType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
