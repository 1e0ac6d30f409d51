/*
 * Holds a list of ConfigurationName values. Each value is kept as a JAXBElement of String through
 * an element reference, so the element name travels with the value. The getter creates the list on
 * first use and returns the live list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceConfigurationType")
public class ArrayOfServiceConfigurationType {
	@XmlElementRef(name = "ConfigurationName", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", type = JAXBElement.class)
	protected List<JAXBElement<? extends String>> configurationName;

	public List<JAXBElement<? extends String>> getConfigurationName() {
		if (this.configurationName == null) {
			this.configurationName = new ArrayList<JAXBElement<? extends String>>();
		}
		return this.configurationName;
	}
}
