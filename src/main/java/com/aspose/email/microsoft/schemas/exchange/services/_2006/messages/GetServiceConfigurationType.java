/*
 * Request with one RequestedConfiguration element holding an ArrayOfServiceConfigurationType,
 * bound by JAXB field access. The setter stores the object unchanged, and a null value drops the
 * element from the marshalled XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceConfigurationType")
public class GetServiceConfigurationType {
	@XmlElement(name = "RequestedConfiguration")
	protected ArrayOfServiceConfigurationType requestedConfiguration;

	public ArrayOfServiceConfigurationType getRequestedConfiguration() {
		return this.requestedConfiguration;
	}

	public void setRequestedConfiguration(ArrayOfServiceConfigurationType value) {
		this.requestedConfiguration = value;
	}
}
