/*
 * JAXB binding for a date range with optional StartDateTime and EndDateTime elements; either bound
 * can be left null, and the Specified methods report whether each one was set.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicateDateRangeType")
public class RulePredicateDateRangeType {
	@XmlElement(name = "StartDateTime")
	protected XMLGregorianCalendar startDateTime;
	@XmlElement(name = "EndDateTime")
	protected XMLGregorianCalendar endDateTime;

	/**
	 * Returns the stored calendar itself rather than a copy, so modifying it changes this range
	 * too.
	 */
	public XMLGregorianCalendar getStartDateTime() {
		return this.startDateTime;
	}

	public void setStartDateTime(XMLGregorianCalendar value) {
		this.startDateTime = value;
	}

	/**
	 * Non-null test only; an explicitly set calendar of any value counts as specified.
	 */
	public boolean getStartDateTimeSpecified() {
		return this.startDateTime != null;
	}

	public XMLGregorianCalendar getEndDateTime() {
		return this.endDateTime;
	}

	public void setEndDateTime(XMLGregorianCalendar value) {
		this.endDateTime = value;
	}

	public boolean getEndDateTimeSpecified() {
		return this.endDateTime != null;
	}
}
