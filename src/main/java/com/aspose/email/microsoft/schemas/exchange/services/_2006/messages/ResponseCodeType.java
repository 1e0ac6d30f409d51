/*
 * Maps the two known response codes to their XML strings: @XmlEnumValue drives JAXB, value() hands
 * the same string to callers, and any other code text matches no constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseCodeType")
@XmlEnum
public enum ResponseCodeType {
	@XmlEnumValue("NoError")
	NO_ERROR("NoError"),
	@XmlEnumValue("ErrorInternalServerTransientError")
	ERROR_INTERNAL_SERVER_TRANSIENT_ERROR("ErrorInternalServerTransientError");

	private final String value;

	ResponseCodeType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
