/*
 * Wraps one time zone definition in a TimeZoneDefinition element. No element is written while the
 * field is null, and a document without the element leaves the field null on reading.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeZoneContextType")
public class TimeZoneContextType {
	@XmlElement(name = "TimeZoneDefinition")
	protected TimeZoneDefinitionType timeZoneDefinition;

	public TimeZoneDefinitionType getTimeZoneDefinition() {
		return this.timeZoneDefinition;
	}

	public void setTimeZoneDefinition(TimeZoneDefinitionType value) {
		this.timeZoneDefinition = value;
	}
}
