/*
 * Holds a start and an end time as XMLGregorianCalendar values bound to the StartTime and EndTime
 * elements. The two are set independently with no ordering enforced between them, and either may
 * be null, in which case its element is left out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Duration")
public class Duration {
	@XmlElement(name = "StartTime")
	protected XMLGregorianCalendar startTime;
	@XmlElement(name = "EndTime")
	protected XMLGregorianCalendar endTime;

	public XMLGregorianCalendar getStartTime() {
		return this.startTime;
	}

	public void setStartTime(XMLGregorianCalendar value) {
		this.startTime = value;
	}

	public XMLGregorianCalendar getEndTime() {
		return this.endTime;
	}

	public void setEndTime(XMLGregorianCalendar value) {
		this.endTime = value;
	}
}
