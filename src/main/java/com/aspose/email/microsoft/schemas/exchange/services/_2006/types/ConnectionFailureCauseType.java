/*
 * Enumerates five connection failure causes, including None for no failure. Each constant maps to
 * its XML string through XmlEnumValue, and value() returns that string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConnectionFailureCauseType")
@XmlEnum
public enum ConnectionFailureCauseType {
	@XmlEnumValue("None")
	NONE("None"),
	@XmlEnumValue("UserBusy")
	USER_BUSY("UserBusy"),
	@XmlEnumValue("NoAnswer")
	NO_ANSWER("NoAnswer"),
	@XmlEnumValue("Unavailable")
	UNAVAILABLE("Unavailable"),
	@XmlEnumValue("Other")
	OTHER("Other");

	private final String value;

	ConnectionFailureCauseType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
