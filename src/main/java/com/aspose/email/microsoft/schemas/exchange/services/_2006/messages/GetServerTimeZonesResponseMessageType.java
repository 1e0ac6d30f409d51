/*
 * Response message adding a TimeZoneDefinitions wrapper to ResponseMessageType. JAXB binds the
 * field directly, and the getter returns the same wrapper object that was unmarshalled or set, so
 * changes made through it alter this message. Null means the element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfTimeZoneDefinitionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServerTimeZonesResponseMessageType")
public class GetServerTimeZonesResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "TimeZoneDefinitions")
	protected ArrayOfTimeZoneDefinitionType timeZoneDefinitions;

	public ArrayOfTimeZoneDefinitionType getTimeZoneDefinitions() {
		return this.timeZoneDefinitions;
	}

	public void setTimeZoneDefinitions(ArrayOfTimeZoneDefinitionType value) {
		this.timeZoneDefinitions = value;
	}
}
