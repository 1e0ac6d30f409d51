/*
 * Extends ResponseMessageType with one DLExpansion child element, held in a field with a plain
 * getter and setter. The field stays null until it is set or filled by unmarshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpandDLResponseMessageType")
public class ExpandDLResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "DLExpansion")
	protected ArrayOfDLExpansionType dlExpansion;

	public ArrayOfDLExpansionType getDLExpansion() {
		return this.dlExpansion;
	}

	public void setDLExpansion(ArrayOfDLExpansionType value) {
		this.dlExpansion = value;
	}
}
