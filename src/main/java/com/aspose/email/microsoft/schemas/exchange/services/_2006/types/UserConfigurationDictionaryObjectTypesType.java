/*
 * Names the data type of a dictionary object's values. JAXB maps each constant to the text in its
 * XmlEnumValue, such as Integer32 for INTEGER_32 and StringArray for STRING_ARRAY.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UserConfigurationDictionaryObjectTypesType")
@XmlEnum
public enum UserConfigurationDictionaryObjectTypesType {
	@XmlEnumValue("DateTime")
	DATE_TIME("DateTime"),
	@XmlEnumValue("Boolean")
	BOOLEAN("Boolean"),
	@XmlEnumValue("Byte")
	BYTE("Byte"),
	@XmlEnumValue("String")
	STRING("String"),
	/**
	 * The signed and unsigned 32- and 64-bit kinds are separate constants, so the tag records
	 * signedness that the string values alone do not show.
	 */
	@XmlEnumValue("Integer32")
	INTEGER_32("Integer32"),
	@XmlEnumValue("UnsignedInteger32")
	UNSIGNED_INTEGER_32("UnsignedInteger32"),
	@XmlEnumValue("Integer64")
	INTEGER_64("Integer64"),
	@XmlEnumValue("UnsignedInteger64")
	UNSIGNED_INTEGER_64("UnsignedInteger64"),
	@XmlEnumValue("StringArray")
	STRING_ARRAY("StringArray"),
	@XmlEnumValue("ByteArray")
	BYTE_ARRAY("ByteArray");

	/**
	 * Holds the exact XML text that value() returns.
	 */
	private final String value;

	UserConfigurationDictionaryObjectTypesType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
