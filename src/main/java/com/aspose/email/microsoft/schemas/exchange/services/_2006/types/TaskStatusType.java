/*
 * Enumerates the five task states. JAXB converts each constant to and from the text in its
 * XmlEnumValue, and value() returns that text, such as InProgress for IN_PROGRESS.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TaskStatusType")
@XmlEnum
public enum TaskStatusType {
	@XmlEnumValue("NotStarted")
	NOT_STARTED("NotStarted"),
	@XmlEnumValue("InProgress")
	IN_PROGRESS("InProgress"),
	@XmlEnumValue("Completed")
	COMPLETED("Completed"),
	@XmlEnumValue("WaitingOnOthers")
	WAITING_ON_OTHERS("WaitingOnOthers"),
	@XmlEnumValue("Deferred")
	DEFERRED("Deferred");

	private final String value;

	TaskStatusType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
