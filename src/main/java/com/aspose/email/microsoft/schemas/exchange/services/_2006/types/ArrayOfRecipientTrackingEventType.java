/*
 * Wrapper binding repeated RecipientTrackingEvent elements to a list of
 * RecipientTrackingEventType, with no setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRecipientTrackingEventType")
public class ArrayOfRecipientTrackingEventType {
	@XmlElement(name = "RecipientTrackingEvent")
	protected List<RecipientTrackingEventType> recipientTrackingEvent;

	/**
	 * Creates an empty list on first call, so it never returns null, and returns the live list so
	 * added events are marshalled.
	 */
	public List<RecipientTrackingEventType> getRecipientTrackingEvent() {
		if (this.recipientTrackingEvent == null) {
			this.recipientTrackingEvent = new ArrayList<RecipientTrackingEventType>();
		}
		return this.recipientTrackingEvent;
	}
}
