/*
 * Holds the single traversal mode Deep, bound by JAXB to the string "Deep"; value() returns it,
 * and no other traversal string has a constant here.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FolderQueryTraversalType")
@XmlEnum
public enum FolderQueryTraversalType {
	@XmlEnumValue("Deep")
	DEEP("Deep");

	private final String value;

	FolderQueryTraversalType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
