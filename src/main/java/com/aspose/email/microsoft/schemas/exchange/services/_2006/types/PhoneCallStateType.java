/*
 * Lists eight call states, each paired with the exact text JAXB writes and reads. value() returns
 * that text; for example, CONNECTING yields "Connecting".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhoneCallStateType")
@XmlEnum
public enum PhoneCallStateType {
	@XmlEnumValue("Idle")
	IDLE("Idle"),
	@XmlEnumValue("Connecting")
	CONNECTING("Connecting"),
	@XmlEnumValue("Alerted")
	ALERTED("Alerted"),
	@XmlEnumValue("Connected")
	CONNECTED("Connected"),
	@XmlEnumValue("Disconnected")
	DISCONNECTED("Disconnected"),
	@XmlEnumValue("Incoming")
	INCOMING("Incoming"),
	@XmlEnumValue("Transferring")
	TRANSFERRING("Transferring"),
	@XmlEnumValue("Forwarding")
	FORWARDING("Forwarding");

	/**
	 * Set once per constant by the constructor below and never changed.
	 */
	private final String value;

	PhoneCallStateType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
