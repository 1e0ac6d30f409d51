/*
 * Enumerates eleven follow-up actions, from Any to Review, each bound to its XML string. value()
 * returns that string, so DO_NOT_FORWARD gives "DoNotForward" and NO_RESPONSE_NECESSARY gives
 * "NoResponseNecessary"; FYI is the only constant whose Java name equals its XML string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FlaggedForActionType")
@XmlEnum
public enum FlaggedForActionType {
	@XmlEnumValue("Any")
	ANY("Any"),
	@XmlEnumValue("Call")
	CALL("Call"),
	@XmlEnumValue("DoNotForward")
	DO_NOT_FORWARD("DoNotForward"),
	@XmlEnumValue("FollowUp")
	FOLLOW_UP("FollowUp"),
	@XmlEnumValue("FYI")
	FYI("FYI"),
	@XmlEnumValue("Forward")
	FORWARD("Forward"),
	@XmlEnumValue("NoResponseNecessary")
	NO_RESPONSE_NECESSARY("NoResponseNecessary"),
	@XmlEnumValue("Read")
	READ("Read"),
	@XmlEnumValue("Reply")
	REPLY("Reply"),
	@XmlEnumValue("ReplyToAll")
	REPLY_TO_ALL("ReplyToAll"),
	@XmlEnumValue("Review")
	REVIEW("Review");

	private final String value;

	FlaggedForActionType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
