/*
 * Request for one message tracking report, bound by JAXB field access to six optional child
 * elements. Scope, MessageTrackingReportId and DiagnosticsLevel are free strings,
 * ReturnQueueEvents is a nullable Boolean, and the template and recipient filter are schema
 * objects. Each setter stores its argument unchanged and each getter returns the stored reference.
 * Nothing here validates values or requires any field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMessageTrackingReportRequestType")
public class GetMessageTrackingReportRequestType {
	/**
	 * Kept as a string, so any value passes through to the XML without checking.
	 */
	@XmlElement(name = "Scope")
	protected String scope;
	@XmlElement(name = "ReportTemplate")
	protected MessageTrackingReportTemplateType reportTemplate;
	@XmlElement(name = "RecipientFilter")
	protected EmailAddressType recipientFilter;
	@XmlElement(name = "MessageTrackingReportId")
	protected String messageTrackingReportId;
	/**
	 * A Boolean rather than a boolean, so null can mean the element is absent; when set, it is
	 * written as true or false.
	 */
	@XmlElement(name = "ReturnQueueEvents")
	protected Boolean returnQueueEvents;
	@XmlElement(name = "DiagnosticsLevel")
	protected String diagnosticsLevel;

	public String getScope() {
		return this.scope;
	}

	public void setScope(String value) {
		this.scope = value;
	}

	public MessageTrackingReportTemplateType getReportTemplate() {
		return this.reportTemplate;
	}

	public void setReportTemplate(MessageTrackingReportTemplateType value) {
		this.reportTemplate = value;
	}

	public EmailAddressType getRecipientFilter() {
		return this.recipientFilter;
	}

	public void setRecipientFilter(EmailAddressType value) {
		this.recipientFilter = value;
	}

	public String getMessageTrackingReportId() {
		return this.messageTrackingReportId;
	}

	public void setMessageTrackingReportId(String value) {
		this.messageTrackingReportId = value;
	}

	public Boolean getReturnQueueEvents() {
		return this.returnQueueEvents;
	}

	public void setReturnQueueEvents(Boolean value) {
		this.returnQueueEvents = value;
	}

	public String getDiagnosticsLevel() {
		return this.diagnosticsLevel;
	}

	public void setDiagnosticsLevel(String value) {
		this.diagnosticsLevel = value;
	}
}
