/*
 * Enumerates the two conflict-resolution choices; value() returns each constant's exact XML
 * string, which differs from the Java name in case and underscores.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConflictResolutionType")
@XmlEnum
public enum ConflictResolutionType {
	@XmlEnumValue("AutoResolve")
	AUTO_RESOLVE("AutoResolve"),
	@XmlEnumValue("AlwaysOverwrite")
	ALWAYS_OVERWRITE("AlwaysOverwrite");

	private final String value;

	ConflictResolutionType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
