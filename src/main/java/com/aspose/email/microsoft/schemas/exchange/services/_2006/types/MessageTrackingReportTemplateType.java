/*
 * Enum that chooses the report template, either SUMMARY or RECIPIENT_PATH. Each is mapped by
 * @XmlEnumValue to its XML text, which value() also returns for use in code.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MessageTrackingReportTemplateType")
@XmlEnum
public enum MessageTrackingReportTemplateType {
	@XmlEnumValue("Summary")
	SUMMARY("Summary"),
	@XmlEnumValue("RecipientPath")
	RECIPIENT_PATH("RecipientPath");

	private final String value;

	MessageTrackingReportTemplateType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
