/*
 * Tracking report for one message: sender and purported sender, subject, submit time, the
 * recipient list and the per-recipient event list. Each field is a plain JAXB-bound element with a
 * getter and a setter and no checks. Any field can be null, and it is then left out of the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageTrackingReportType")
public class MessageTrackingReportType {
	@XmlElement(name = "Sender")
	protected EmailAddressType sender;
	/**
	 * A separate field from sender, so the two may hold different addresses.
	 */
	@XmlElement(name = "PurportedSender")
	protected EmailAddressType purportedSender;
	@XmlElement(name = "Subject")
	protected String subject;
	/**
	 * Holds the submit moment in xs:dateTime form, with whatever offset was read.
	 */
	@XmlElement(name = "SubmitTime")
	protected XMLGregorianCalendar submitTime;
	/**
	 * The setters store the given wrapper objects without copying, so later changes to a passed
	 * wrapper show in this report.
	 */
	@XmlElement(name = "OriginalRecipients")
	protected ArrayOfEmailAddressesType originalRecipients;
	@XmlElement(name = "RecipientTrackingEvents")
	protected ArrayOfRecipientTrackingEventType recipientTrackingEvents;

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

	public String getSubject() {
		return this.subject;
	}

	public void setSubject(String value) {
		this.subject = value;
	}

	public XMLGregorianCalendar getSubmitTime() {
		return this.submitTime;
	}

	public void setSubmitTime(XMLGregorianCalendar value) {
		this.submitTime = value;
	}

	public ArrayOfEmailAddressesType getOriginalRecipients() {
		return this.originalRecipients;
	}

	public void setOriginalRecipients(ArrayOfEmailAddressesType value) {
		this.originalRecipients = value;
	}

	public ArrayOfRecipientTrackingEventType getRecipientTrackingEvents() {
		return this.recipientTrackingEvents;
	}

	public void setRecipientTrackingEvents(ArrayOfRecipientTrackingEventType value) {
		this.recipientTrackingEvents = value;
	}
}
