/*
 * Holds one schema version constant bound to its exact XML string, which value() returns
 * unchanged; any other version string in input has no constant here.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ExchangeVersionType")
@XmlEnum
public enum ExchangeVersionType {
	@XmlEnumValue("Exchange2007_SP1")
	EXCHANGE_2007_SP_1("Exchange2007_SP1");

	private final String value;

	ExchangeVersionType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
