/*
 * One phone number entry: the number is the element's text content and the key is a Key attribute.
 * Inside PhoneNumberDictionaryType it marshals as an Entry element such as Key="MobilePhone"
 * wrapping the number.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumberDictionaryEntryType")
public class PhoneNumberDictionaryEntryType {
	@XmlValue
	protected String value;
	@XmlAttribute(name = "Key")
	protected PhoneNumberKeyType key;

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public PhoneNumberKeyType getKey() {
		return this.key;
	}

	public void setKey(PhoneNumberKeyType value) {
		this.key = value;
	}
}
