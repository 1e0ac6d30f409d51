/*
 * Enumerates the two body formats; each constant carries the exact string written to and read from
 * XML, and value() returns that string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BodyTypeType")
@XmlEnum
public enum BodyTypeType {
	@XmlEnumValue("HTML")
	HTML("HTML"),
	@XmlEnumValue("Text")
	TEXT("Text");

	private final String value;

	BodyTypeType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
