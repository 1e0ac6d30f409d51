/*
 * Enumerates how a containment match compares text, exactly or ignoring case; value() returns each
 * constant's XML string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContainmentComparisonType")
@XmlEnum
public enum ContainmentComparisonType {
	@XmlEnumValue("Exact")
	EXACT("Exact"),
	@XmlEnumValue("IgnoreCase")
	IGNORE_CASE("IgnoreCase");

	private final String value;

	ContainmentComparisonType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
