/*
 * Wrapper binding repeated Address elements to a list of EmailAddressType, with no setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEmailAddressesType")
public class ArrayOfEmailAddressesType {
	@XmlElement(name = "Address")
	protected List<EmailAddressType> address;

	/**
	 * Creates the list on first call, so it never returns null; callers add addresses to the
	 * returned live list.
	 */
	public List<EmailAddressType> getAddress() {
		if (this.address == null) {
			this.address = new ArrayList<EmailAddressType>();
		}
		return this.address;
	}
}
