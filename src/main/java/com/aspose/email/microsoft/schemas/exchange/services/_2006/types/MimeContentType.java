/*
 * Carries MIME text as the element's body through @XmlValue, with the character set as its
 * CharacterSet attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MimeContentType")
public class MimeContentType {
	@XmlValue
	protected String value;
	@XmlAttribute(name = "CharacterSet")
	protected String characterSet;

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCharacterSet() {
		return this.characterSet;
	}

	public void setCharacterSet(String value) {
		this.characterSet = value;
	}
}
