/*
 * Reports a phone call's status as optional child elements: the call state, a connection failure
 * cause, and the SIP response text and numeric code.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneCallInformationType")
public class PhoneCallInformationType {
	@XmlElement(name = "PhoneCallState")
	protected PhoneCallStateType phoneCallState;
	@XmlElement(name = "ConnectionFailureCause")
	protected ConnectionFailureCauseType connectionFailureCause;
	@XmlElement(name = "SIPResponseText")
	protected String sipResponseText;
	/**
	 * An Integer so an absent code stays null instead of reading as 0. No range is checked.
	 */
	@XmlElement(name = "SIPResponseCode")
	protected Integer sipResponseCode;

	public PhoneCallStateType getPhoneCallState() {
		return this.phoneCallState;
	}

	public void setPhoneCallState(PhoneCallStateType value) {
		this.phoneCallState = value;
	}

	public ConnectionFailureCauseType getConnectionFailureCause() {
		return this.connectionFailureCause;
	}

	public void setConnectionFailureCause(ConnectionFailureCauseType value) {
		this.connectionFailureCause = value;
	}

	/**
	 * The accessor names use SIP in capitals while the field is sipResponseText. Element names
	 * come from the annotations, so the XML is unaffected.
	 */
	public String getSIPResponseText() {
		return this.sipResponseText;
	}

	public void setSIPResponseText(String value) {
		this.sipResponseText = value;
	}

	public Integer getSIPResponseCode() {
		return this.sipResponseCode;
	}

	public void setSIPResponseCode(Integer value) {
		this.sipResponseCode = value;
	}
}
