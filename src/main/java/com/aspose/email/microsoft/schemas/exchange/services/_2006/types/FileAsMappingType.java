/*
 * Enumerates seventeen file-as mapping options, from None and Empty through orderings of name
 * parts and company such as LastCommaFirst. Each constant is bound to its XML string, which
 * value() returns unchanged, so LAST_COMMA_FIRST_COMPANY round-trips as "LastCommaFirstCompany".
 * Renaming a Java constant leaves the XML unchanged, but editing an @XmlEnumValue string changes
 * what is written and accepted.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FileAsMappingType")
@XmlEnum
public enum FileAsMappingType {
	@XmlEnumValue("None")
	NONE("None"),
	@XmlEnumValue("LastCommaFirst")
	LAST_COMMA_FIRST("LastCommaFirst"),
	@XmlEnumValue("FirstSpaceLast")
	FIRST_SPACE_LAST("FirstSpaceLast"),
	@XmlEnumValue("Company")
	COMPANY("Company"),
	@XmlEnumValue("LastCommaFirstCompany")
	LAST_COMMA_FIRST_COMPANY("LastCommaFirstCompany"),
	@XmlEnumValue("CompanyLastFirst")
	COMPANY_LAST_FIRST("CompanyLastFirst"),
	@XmlEnumValue("LastFirst")
	LAST_FIRST("LastFirst"),
	@XmlEnumValue("LastFirstCompany")
	LAST_FIRST_COMPANY("LastFirstCompany"),
	@XmlEnumValue("CompanyLastCommaFirst")
	COMPANY_LAST_COMMA_FIRST("CompanyLastCommaFirst"),
	@XmlEnumValue("LastFirstSuffix")
	LAST_FIRST_SUFFIX("LastFirstSuffix"),
	@XmlEnumValue("LastSpaceFirstCompany")
	LAST_SPACE_FIRST_COMPANY("LastSpaceFirstCompany"),
	@XmlEnumValue("CompanyLastSpaceFirst")
	COMPANY_LAST_SPACE_FIRST("CompanyLastSpaceFirst"),
	@XmlEnumValue("LastSpaceFirst")
	LAST_SPACE_FIRST("LastSpaceFirst"),
	@XmlEnumValue("FirstName")
	FIRST_NAME("FirstName"),
	@XmlEnumValue("LastFirstMiddleSuffix")
	LAST_FIRST_MIDDLE_SUFFIX("LastFirstMiddleSuffix"),
	@XmlEnumValue("DisplayName")
	DISPLAY_NAME("DisplayName"),
	@XmlEnumValue("Empty")
	EMPTY("Empty");

	private final String value;

	FileAsMappingType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
