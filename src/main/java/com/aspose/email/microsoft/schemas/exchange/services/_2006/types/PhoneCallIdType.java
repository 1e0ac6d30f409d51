/*
 * Carries a single Id attribute, so a marshalled instance is an element with no content. A null id
 * writes the element without the attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneCallIdType")
public class PhoneCallIdType {
	@XmlAttribute(name = "Id")
	protected String id;

	public String getId() {
		return this.id;
	}

	public void setId(String value) {
		this.id = value;
	}
}
