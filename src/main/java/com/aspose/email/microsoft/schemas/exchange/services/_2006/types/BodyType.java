/*
 * Binds a body: the body text becomes the element's text content and the format becomes its
 * BodyType attribute. Either part is left out when null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BodyType")
public class BodyType {
	@XmlValue
	protected String value;
	@XmlAttribute(name = "BodyType")
	protected BodyTypeType bodyType;

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public BodyTypeType getBodyType() {
		return this.bodyType;
	}

	public void setBodyType(BodyTypeType value) {
		this.bodyType = value;
	}

	/**
	 * Writes the same field as setBodyType, so whichever of the two is called last wins.
	 */
	public void setBodyType1(BodyTypeType value) {
		this.bodyType = value;
	}
}
