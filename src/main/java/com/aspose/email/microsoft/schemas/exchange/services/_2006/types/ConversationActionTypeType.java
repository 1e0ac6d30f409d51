/*
 * Enumerates four conversation actions: setting read state, copy, move and delete. value() returns
 * the XML string that matches each constant's XmlEnumValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConversationActionTypeType")
@XmlEnum
public enum ConversationActionTypeType {
	@XmlEnumValue("SetReadState")
	SET_READ_STATE("SetReadState"),
	@XmlEnumValue("Copy")
	COPY("Copy"),
	@XmlEnumValue("Move")
	MOVE("Move"),
	@XmlEnumValue("Delete")
	DELETE("Delete");

	private final String value;

	ConversationActionTypeType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
