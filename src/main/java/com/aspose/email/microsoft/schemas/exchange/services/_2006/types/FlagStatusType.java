/*
 * Names the three flag states, NotFlagged, Flagged and Complete, each bound by JAXB to its exact
 * XML string, which value() returns, e.g. COMPLETE gives "Complete".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FlagStatusType")
@XmlEnum
public enum FlagStatusType {
	@XmlEnumValue("NotFlagged")
	NOT_FLAGGED("NotFlagged"),
	@XmlEnumValue("Flagged")
	FLAGGED("Flagged"),
	@XmlEnumValue("Complete")
	COMPLETE("Complete");

	private final String value;

	FlagStatusType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
