/*
 * Carries the result of a message tracking search as a JAXB-bound subtype of ResponseMessageType,
 * adding one MessageTrackingSearchResults element. JAXB fills and reads the field directly, while
 * the accessors serve program code and do no checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfFindMessageTrackingSearchResultType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingReportResponseMessageType")
public class FindMessageTrackingReportResponseMessageType extends ResponseMessageType {
	/**
	 * Stays null when the element is absent from the XML, and a null value is left out when
	 * marshalling.
	 */
	@XmlElement(name = "MessageTrackingSearchResults")
	protected ArrayOfFindMessageTrackingSearchResultType messageTrackingSearchResults;

	public ArrayOfFindMessageTrackingSearchResultType getMessageTrackingSearchResults() {
		return this.messageTrackingSearchResults;
	}

	public void setMessageTrackingSearchResults(ArrayOfFindMessageTrackingSearchResultType value) {
		this.messageTrackingSearchResults = value;
	}
}
