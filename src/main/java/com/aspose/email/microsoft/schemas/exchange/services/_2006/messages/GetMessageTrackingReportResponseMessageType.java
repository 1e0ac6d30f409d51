/*
 * Response message adding one MessageTrackingReport element to ResponseMessageType. JAXB fills the
 * field directly on unmarshalling. The getter returns that object, or null when the element was
 * absent, and the setter replaces the reference without checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMessageTrackingReportResponseMessageType")
public class GetMessageTrackingReportResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "MessageTrackingReport")
	protected MessageTrackingReportType messageTrackingReport;

	public MessageTrackingReportType getMessageTrackingReport() {
		return this.messageTrackingReport;
	}

	public void setMessageTrackingReport(MessageTrackingReportType value) {
		this.messageTrackingReport = value;
	}
}
