/*
 * Holds one message tracking search result: its subject, two sender addresses, recipients,
 * submission time and two identifying strings, each an optional child element. It is a plain bean
 * whose getters return the stored references and whose setters replace them, with no checks
 * between fields, so any field may be null independently and a null field is omitted on output.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingSearchResultType")
public class FindMessageTrackingSearchResultType {
	@XmlElement(name = "Subject")
	protected String subject;
	@XmlElement(name = "Sender")
	protected EmailAddressType sender;
	/**
	 * Kept separate from sender, so the two addresses are distinct EmailAddressType objects that
	 * may differ or be set one without the other.
	 */
	@XmlElement(name = "PurportedSender")
	protected EmailAddressType purportedSender;
	@XmlElement(name = "Recipients")
	protected ArrayOfRecipientsType recipients;
	/**
	 * XMLGregorianCalendar keeps whatever time zone offset the XML carried, or none if absent, so
	 * the value is written back in the same form it was read.
	 */
	@XmlElement(name = "SubmittedTime")
	protected XMLGregorianCalendar submittedTime;
	@XmlElement(name = "MessageTrackingReportId")
	protected String messageTrackingReportId;
	/**
	 * A plain string with no parsing, copied in and out unchanged.
	 */
	@XmlElement(name = "PreviousHopServer")
	protected String previousHopServer;

	public String getSubject() {
		return this.subject;
	}

	public void setSubject(String value) {
		this.subject = value;
	}

	public EmailAddressType getSender() {
		return this.sender;
	}

	public void setSender(EmailAddressType value) {
		this.sender = value;
	}

	public EmailAddressType getPurportedSender() {
		return this.purportedSender;
	}

	public void setPurportedSender(EmailAddressType value) {
		this.purportedSender = value;
	}

	public ArrayOfRecipientsType getRecipients() {
		return this.recipients;
	}

	public void setRecipients(ArrayOfRecipientsType value) {
		this.recipients = value;
	}

	public XMLGregorianCalendar getSubmittedTime() {
		return this.submittedTime;
	}

	public void setSubmittedTime(XMLGregorianCalendar value) {
		this.submittedTime = value;
	}

	public String getMessageTrackingReportId() {
		return this.messageTrackingReportId;
	}

	public void setMessageTrackingReportId(String value) {
		this.messageTrackingReportId = value;
	}

	public String getPreviousHopServer() {
		return this.previousHopServer;
	}

	public void setPreviousHopServer(String value) {
		this.previousHopServer = value;
	}
}
