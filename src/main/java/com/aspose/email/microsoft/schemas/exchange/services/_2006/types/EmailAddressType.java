/*
 * Describes a mailbox by display name, address string and routing type, each an optional child
 * element. All three are plain strings with no format checking, so any text set is written as is,
 * and a null field is left out of the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressType")
public class EmailAddressType {
	@XmlElement(name = "Name")
	protected String name;
	@XmlElement(name = "EmailAddress")
	protected String emailAddress;
	@XmlElement(name = "RoutingType")
	protected String routingType;

	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getEmailAddress() {
		return this.emailAddress;
	}

	public void setEmailAddress(String value) {
		this.emailAddress = value;
	}

	public String getRoutingType() {
		return this.routingType;
	}

	public void setRoutingType(String value) {
		this.routingType = value;
	}
}
