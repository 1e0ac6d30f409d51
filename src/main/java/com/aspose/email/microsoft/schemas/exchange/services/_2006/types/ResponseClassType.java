/*
 * JAXB enumeration of the two response classes; XmlEnumValue fixes the XML text for each constant,
 * and value() returns that same string, for example ERROR gives Error.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseClassType")
@XmlEnum
public enum ResponseClassType {
	@XmlEnumValue("Success")
	SUCCESS("Success"),
	@XmlEnumValue("Error")
	ERROR("Error");

	private final String value;

	ResponseClassType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
