/*
 * Defines one dictionary field path, bound to the colon-separated string
 * "distributionlist:Members:Member"; value() returns that string exactly as it appears in XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DictionaryURIType")
@XmlEnum
public enum DictionaryURIType {
	@XmlEnumValue("distributionlist:Members:Member")
	DISTRIBUTIONLIST_MEMBERS_MEMBER("distributionlist:Members:Member");

	private final String value;

	DictionaryURIType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
