/*
 * Wrapper binding repeated TimeZoneDefinition elements to a list of TimeZoneDefinitionType, with
 * no setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTimeZoneDefinitionType")
public class ArrayOfTimeZoneDefinitionType {
	@XmlElement(name = "TimeZoneDefinition")
	protected List<TimeZoneDefinitionType> timeZoneDefinition;

	/**
	 * Creates an empty list on first call, so it never returns null, and returns the live list so
	 * added definitions are marshalled.
	 */
	public List<TimeZoneDefinitionType> getTimeZoneDefinition() {
		if (this.timeZoneDefinition == null) {
			this.timeZoneDefinition = new ArrayList<TimeZoneDefinitionType>();
		}
		return this.timeZoneDefinition;
	}
}
