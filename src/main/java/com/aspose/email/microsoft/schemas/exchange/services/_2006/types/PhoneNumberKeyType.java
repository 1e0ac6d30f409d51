/*
 * Enumerates nineteen phone number kinds, used as the Key attribute of phone dictionary entries.
 * Each constant stores its exact XML text, which value() returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhoneNumberKeyType")
@XmlEnum
public enum PhoneNumberKeyType {
	@XmlEnumValue("AssistantPhone")
	ASSISTANT_PHONE("AssistantPhone"),
	@XmlEnumValue("BusinessFax")
	BUSINESS_FAX("BusinessFax"),
	@XmlEnumValue("BusinessPhone")
	BUSINESS_PHONE("BusinessPhone"),
	/**
	 * Constant names insert an underscore before the digit but the XML text does not:
	 * BUSINESS_PHONE_2 is written as "BusinessPhone2". Match on value(), not name().
	 */
	@XmlEnumValue("BusinessPhone2")
	BUSINESS_PHONE_2("BusinessPhone2"),
	@XmlEnumValue("Callback")
	CALLBACK("Callback"),
	@XmlEnumValue("CarPhone")
	CAR_PHONE("CarPhone"),
	@XmlEnumValue("CompanyMainPhone")
	COMPANY_MAIN_PHONE("CompanyMainPhone"),
	@XmlEnumValue("HomeFax")
	HOME_FAX("HomeFax"),
	@XmlEnumValue("HomePhone")
	HOME_PHONE("HomePhone"),
	@XmlEnumValue("HomePhone2")
	HOME_PHONE_2("HomePhone2"),
	@XmlEnumValue("Isdn")
	ISDN("Isdn"),
	@XmlEnumValue("MobilePhone")
	MOBILE_PHONE("MobilePhone"),
	@XmlEnumValue("OtherFax")
	OTHER_FAX("OtherFax"),
	@XmlEnumValue("OtherTelephone")
	OTHER_TELEPHONE("OtherTelephone"),
	@XmlEnumValue("Pager")
	PAGER("Pager"),
	@XmlEnumValue("PrimaryPhone")
	PRIMARY_PHONE("PrimaryPhone"),
	@XmlEnumValue("RadioPhone")
	RADIO_PHONE("RadioPhone"),
	@XmlEnumValue("Telex")
	TELEX("Telex"),
	/**
	 * The XML text "TtyTddPhone" differs from the constant name in more than case, another reason
	 * to match on value().
	 */
	@XmlEnumValue("TtyTddPhone")
	TTY_TDD_PHONE("TtyTddPhone");

	private final String value;

	PhoneNumberKeyType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
