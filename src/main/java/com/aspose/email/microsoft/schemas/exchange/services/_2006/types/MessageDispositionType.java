/*
 * Enum for the message disposition value. Only SaveOnly is declared, and value() returns the text
 * JAXB writes for it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MessageDispositionType")
@XmlEnum
public enum MessageDispositionType {
	@XmlEnumValue("SaveOnly")
	SAVE_ONLY("SaveOnly");

	private final String value;

	MessageDispositionType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
