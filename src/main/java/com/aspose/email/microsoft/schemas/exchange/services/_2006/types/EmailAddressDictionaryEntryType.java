/*
 * Models one keyed email address entry whose address is the element's text content and whose key,
 * display name and routing type are attributes. Because value is marked @XmlValue, the entry has
 * no child elements; with key EMAIL_ADDRESS_2 and value x it is written as an Entry element
 * carrying Key="EmailAddress2" around the text x.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressDictionaryEntryType")
public class EmailAddressDictionaryEntryType {
	@XmlValue
	protected String value;
	@XmlAttribute(name = "Key")
	protected EmailAddressKeyType key;
	@XmlAttribute(name = "Name")
	protected String name;
	@XmlAttribute(name = "RoutingType")
	protected String routingType;

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public EmailAddressKeyType getKey() {
		return this.key;
	}

	public void setKey(EmailAddressKeyType value) {
		this.key = value;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getRoutingType() {
		return this.routingType;
	}

	public void setRoutingType(String value) {
		this.routingType = value;
	}
}
