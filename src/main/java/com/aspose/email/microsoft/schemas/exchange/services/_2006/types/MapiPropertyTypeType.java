package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MapiPropertyTypeType")
@XmlEnum
public enum MapiPropertyTypeType {
	@XmlEnumValue("Integer")
	INTEGER("Integer");

	private final String value;

	MapiPropertyTypeType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
