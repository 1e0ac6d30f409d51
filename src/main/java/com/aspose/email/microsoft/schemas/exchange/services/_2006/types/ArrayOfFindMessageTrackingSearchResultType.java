/*
 * Wrapper binding repeated MessageTrackingSearchResult elements to a list; with no setter, callers
 * fill or read it only through the getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFindMessageTrackingSearchResultType")
public class ArrayOfFindMessageTrackingSearchResultType {
	@XmlElement(name = "MessageTrackingSearchResult")
	protected List<FindMessageTrackingSearchResultType> messageTrackingSearchResult;

	/**
	 * Creates an empty list on first call, so it never returns null, and returns the live list so
	 * added results are marshalled.
	 */
	public List<FindMessageTrackingSearchResultType> getMessageTrackingSearchResult() {
		if (this.messageTrackingSearchResult == null) {
			this.messageTrackingSearchResult = new ArrayList<FindMessageTrackingSearchResultType>();
		}
		return this.messageTrackingSearchResult;
	}
}
