/*
 * Adds a People element to ResponseMessageType for JAXB binding. Field access means JAXB fills the
 * field itself, and the plain getter and setter let code read or replace it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPeopleType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPeopleResponseMessageType")
public class FindPeopleResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "People")
	protected ArrayOfPeopleType people;

	public ArrayOfPeopleType getPeople() {
		return this.people;
	}

	public void setPeople(ArrayOfPeopleType value) {
		this.people = value;
	}
}
