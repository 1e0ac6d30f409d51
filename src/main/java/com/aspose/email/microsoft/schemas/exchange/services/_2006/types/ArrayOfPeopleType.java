/*
 * Wrapper binding repeated Persona elements to a list of PersonaType, with no setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPeopleType")
public class ArrayOfPeopleType {
	@XmlElement(name = "Persona")
	protected List<PersonaType> persona;

	/**
	 * Creates an empty list on first call and returns the live list, so it never returns null.
	 */
	public List<PersonaType> getPersona() {
		if (this.persona == null) {
			this.persona = new ArrayList<PersonaType>();
		}
		return this.persona;
	}
}
