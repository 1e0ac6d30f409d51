/*
 * Names the three slots an address can take in an email address dictionary, bound to the XML
 * strings EmailAddress1 to EmailAddress3; value() returns the string, e.g. EMAIL_ADDRESS_3 gives
 * "EmailAddress3".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EmailAddressKeyType")
@XmlEnum
public enum EmailAddressKeyType {
	@XmlEnumValue("EmailAddress1")
	EMAIL_ADDRESS_1("EmailAddress1"),
	@XmlEnumValue("EmailAddress2")
	EMAIL_ADDRESS_2("EmailAddress2"),
	@XmlEnumValue("EmailAddress3")
	EMAIL_ADDRESS_3("EmailAddress3");

	private final String value;

	EmailAddressKeyType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
