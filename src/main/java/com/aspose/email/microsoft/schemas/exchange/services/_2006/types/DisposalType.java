/*
 * Names two ways of disposing of an item on delete, HardDelete and MoveToDeletedItems, each bound
 * to its XML string, which value() returns unchanged.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DisposalType")
@XmlEnum
public enum DisposalType {
	@XmlEnumValue("HardDelete")
	HARD_DELETE("HardDelete"),
	@XmlEnumValue("MoveToDeletedItems")
	MOVE_TO_DELETED_ITEMS("MoveToDeletedItems");

	private final String value;

	DisposalType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
