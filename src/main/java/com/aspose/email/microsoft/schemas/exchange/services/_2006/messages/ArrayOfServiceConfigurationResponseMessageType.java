/*
 * Holds the ServiceConfigurationResponseMessageType elements of a reply as a list in document
 * order, bound by JAXB through the field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceConfigurationResponseMessageType")
public class ArrayOfServiceConfigurationResponseMessageType {
	@XmlElement(name = "ServiceConfigurationResponseMessageType")
	protected List<ServiceConfigurationResponseMessageType> serviceConfigurationResponseMessageType;

	/**
	 * Creates the list on its first call and returns the live list. There is no setter, so callers
	 * change the content by adding to or clearing this list, and those changes are marshalled.
	 */
	public List<ServiceConfigurationResponseMessageType> getServiceConfigurationResponseMessageType() {
		if (this.serviceConfigurationResponseMessageType == null) {
			this.serviceConfigurationResponseMessageType = new ArrayList<ServiceConfigurationResponseMessageType>();
		}
		return this.serviceConfigurationResponseMessageType;
	}
}
