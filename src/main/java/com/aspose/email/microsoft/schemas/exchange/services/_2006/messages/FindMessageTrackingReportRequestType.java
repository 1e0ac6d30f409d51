/*
 * Binds a message-tracking search request as XML elements: plain strings for Scope, Domain,
 * Subject, MessageId and DiagnosticsLevel, three EmailAddressType values for Sender, Recipient and
 * FederatedDeliveryMailbox, and two XMLGregorianCalendar bounds. Every accessor stores or returns
 * the reference as is, with no defaults or checks, so unset fields stay null and are omitted when
 * the request is marshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingReportRequestType")
public class FindMessageTrackingReportRequestType {
	@XmlElement(name = "Scope")
	protected String scope;
	@XmlElement(name = "Domain")
	protected String domain;
	/**
	 * Referred to by its fully qualified name because this file does not import the type; the same
	 * holds for the recipient and delivery-mailbox fields.
	 */
	@XmlElement(name = "Sender")
	protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType sender;
	@XmlElement(name = "Recipient")
	protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType recipient;
	@XmlElement(name = "Subject")
	protected String subject;
	/**
	 * The start and end bounds are independent fields, and this class does not compare them.
	 */
	@XmlElement(name = "StartDateTime")
	protected XMLGregorianCalendar startDateTime;
	@XmlElement(name = "EndDateTime")
	protected XMLGregorianCalendar endDateTime;
	@XmlElement(name = "MessageId")
	protected String messageId;
	@XmlElement(name = "FederatedDeliveryMailbox")
	protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType federatedDeliveryMailbox;
	/**
	 * A free-form string; this class enforces no set of allowed values.
	 */
	@XmlElement(name = "DiagnosticsLevel")
	protected String diagnosticsLevel;

	public String getScope() {
		return this.scope;
	}

	public void setScope(String value) {
		this.scope = value;
	}

	public String getDomain() {
		return this.domain;
	}

	public void setDomain(String value) {
		this.domain = value;
	}

	public String getSubject() {
		return this.subject;
	}

	public void setSubject(String value) {
		this.subject = value;
	}

	/**
	 * XMLGregorianCalendar is mutable, and this getter hands back the stored instance, so changing
	 * the returned object changes the request.
	 */
	public XMLGregorianCalendar getStartDateTime() {
		return this.startDateTime;
	}

	public void setStartDateTime(XMLGregorianCalendar value) {
		this.startDateTime = value;
	}

	public XMLGregorianCalendar getEndDateTime() {
		return this.endDateTime;
	}

	public void setEndDateTime(XMLGregorianCalendar value) {
		this.endDateTime = value;
	}

	public String getMessageId() {
		return this.messageId;
	}

	public void setMessageId(String value) {
		this.messageId = value;
	}

	public String getDiagnosticsLevel() {
		return this.diagnosticsLevel;
	}

	public void setDiagnosticsLevel(String value) {
		this.diagnosticsLevel = value;
	}

	/**
	 * Returns the same EmailAddressType instance that setSender stored; the getters for Recipient
	 * and FederatedDeliveryMailbox work the same way.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType getSender() {
		return this.sender;
	}

	public void setSender(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType value) {
		this.sender = value;
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType getRecipient() {
		return this.recipient;
	}

	public void setRecipient(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType value) {
		this.recipient = value;
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType getFederatedDeliveryMailbox() {
		return this.federatedDeliveryMailbox;
	}

	public void setFederatedDeliveryMailbox(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType value) {
		this.federatedDeliveryMailbox = value;
	}
}
