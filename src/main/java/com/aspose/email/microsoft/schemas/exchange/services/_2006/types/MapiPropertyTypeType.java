/*
 * Enum of property value types. Each constant carries the exact text that JAXB reads and writes
 * through its @XmlEnumValue, and value() returns that text for code that builds XML or compares
 * strings itself. Most scalar types have a matching Array constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MapiPropertyTypeType")
@XmlEnum
public enum MapiPropertyTypeType {
	@XmlEnumValue("ApplicationTime")
	APPLICATION_TIME("ApplicationTime"),
	@XmlEnumValue("ApplicationTimeArray")
	APPLICATION_TIME_ARRAY("ApplicationTimeArray"),
	@XmlEnumValue("Binary")
	BINARY("Binary"),
	@XmlEnumValue("BinaryArray")
	BINARY_ARRAY("BinaryArray"),
	@XmlEnumValue("Boolean")
	BOOLEAN("Boolean"),
	@XmlEnumValue("CLSID")
	CLSID("CLSID"),
	@XmlEnumValue("CLSIDArray")
	CLSID_ARRAY("CLSIDArray"),
	@XmlEnumValue("Currency")
	CURRENCY("Currency"),
	@XmlEnumValue("CurrencyArray")
	CURRENCY_ARRAY("CurrencyArray"),
	@XmlEnumValue("Double")
	DOUBLE("Double"),
	@XmlEnumValue("DoubleArray")
	DOUBLE_ARRAY("DoubleArray"),
	@XmlEnumValue("Error")
	ERROR("Error"),
	@XmlEnumValue("Float")
	FLOAT("Float"),
	@XmlEnumValue("FloatArray")
	FLOAT_ARRAY("FloatArray"),
	@XmlEnumValue("IntegerArray")
	INTEGER_ARRAY("IntegerArray"),
	@XmlEnumValue("Long")
	LONG("Long"),
	@XmlEnumValue("LongArray")
	LONG_ARRAY("LongArray"),
	@XmlEnumValue("Null")
	NULL("Null"),
	@XmlEnumValue("Object")
	OBJECT("Object"),
	@XmlEnumValue("ObjectArray")
	OBJECT_ARRAY("ObjectArray"),
	@XmlEnumValue("Short")
	SHORT("Short"),
	@XmlEnumValue("ShortArray")
	SHORT_ARRAY("ShortArray"),
	@XmlEnumValue("SystemTime")
	SYSTEM_TIME("SystemTime"),
	@XmlEnumValue("SystemTimeArray")
	SYSTEM_TIME_ARRAY("SystemTimeArray"),
	@XmlEnumValue("String")
	STRING("String"),
	@XmlEnumValue("StringArray")
	STRING_ARRAY("StringArray"),
	/**
	 * Declared after STRING_ARRAY rather than next to INTEGER_ARRAY, so its ordinal() is the
	 * highest. Code that relies on ordinal order or on values() order sees it at the end.
	 */
	@XmlEnumValue("Integer")
	INTEGER("Integer");

	/**
	 * The XML text of the constant, set once by the constructor.
	 */
	private final String value;

	MapiPropertyTypeType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
