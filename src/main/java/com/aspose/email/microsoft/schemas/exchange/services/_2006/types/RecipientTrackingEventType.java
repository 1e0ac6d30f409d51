/*
 * Records one delivery tracking event for a recipient: when it happened, the recipient address,
 * status and description text, extra event data strings, the server, an internal id, and flags for
 * Bcc and hidden recipients. Each field is an optional child element that JAXB omits when null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecipientTrackingEventType")
public class RecipientTrackingEventType {
	/**
	 * XMLGregorianCalendar keeps the XML date-time with the time zone it was read with. The object
	 * is mutable and stored by reference.
	 */
	@XmlElement(name = "Date")
	protected XMLGregorianCalendar date;
	@XmlElement(name = "Recipient")
	protected EmailAddressType recipient;
	@XmlElement(name = "DeliveryStatus")
	protected String deliveryStatus;
	@XmlElement(name = "EventDescription")
	protected String eventDescription;
	@XmlElement(name = "EventData")
	protected ArrayOfStringsType eventData;
	@XmlElement(name = "Server")
	protected String server;
	/**
	 * A BigInteger, so the id is not limited to the range of long; no value is checked here.
	 */
	@XmlElement(name = "InternalId")
	protected BigInteger internalId;
	/**
	 * Boolean wrappers: null means the element was absent, which is distinct from an explicit
	 * false.
	 */
	@XmlElement(name = "BccRecipient")
	protected Boolean bccRecipient;
	@XmlElement(name = "HiddenRecipient")
	protected Boolean hiddenRecipient;
	@XmlElement(name = "UniquePathId")
	protected String uniquePathId;

	public XMLGregorianCalendar getDate() {
		return this.date;
	}

	public void setDate(XMLGregorianCalendar value) {
		this.date = value;
	}

	public EmailAddressType getRecipient() {
		return this.recipient;
	}

	public void setRecipient(EmailAddressType value) {
		this.recipient = value;
	}

	public String getDeliveryStatus() {
		return this.deliveryStatus;
	}

	public void setDeliveryStatus(String value) {
		this.deliveryStatus = value;
	}

	public String getEventDescription() {
		return this.eventDescription;
	}

	public void setEventDescription(String value) {
		this.eventDescription = value;
	}

	public ArrayOfStringsType getEventData() {
		return this.eventData;
	}

	public void setEventData(ArrayOfStringsType value) {
		this.eventData = value;
	}

	public String getServer() {
		return this.server;
	}

	public void setServer(String value) {
		this.server = value;
	}

	public BigInteger getInternalId() {
		return this.internalId;
	}

	public void setInternalId(BigInteger value) {
		this.internalId = value;
	}

	/**
	 * The Boolean flag getters use the is prefix and can return null, so unboxing the result into
	 * a boolean without a check throws NullPointerException.
	 */
	public Boolean isBccRecipient() {
		return this.bccRecipient;
	}

	public void setBccRecipient(Boolean value) {
		this.bccRecipient = value;
	}

	public Boolean isHiddenRecipient() {
		return this.hiddenRecipient;
	}

	public void setHiddenRecipient(Boolean value) {
		this.hiddenRecipient = value;
	}

	public String getUniquePathId() {
		return this.uniquePathId;
	}

	public void setUniquePathId(String value) {
		this.uniquePathId = value;
	}
}
