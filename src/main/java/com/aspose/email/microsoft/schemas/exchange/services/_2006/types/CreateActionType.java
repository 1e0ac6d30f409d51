/*
 * Maps the single XML enumeration string "CreateNew" to a Java constant so JAXB can bind it both
 * ways; value() returns that exact string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CreateActionType")
@XmlEnum
public enum CreateActionType {
	@XmlEnumValue("CreateNew")
	CREATE_NEW("CreateNew");

	private final String value;

	CreateActionType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
