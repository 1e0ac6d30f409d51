/*
 * Holds a list of Mailbox elements that JAXB reads and writes through the field. getMailbox
 * creates the list on its first call and returns the live list, so callers add or remove entries
 * on it directly.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfDLExpansionType")
public class ArrayOfDLExpansionType {
	/**
	 * This element is qualified explicitly with the schema's types namespace.
	 */
	@XmlElement(name = "Mailbox", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	protected List<EmailAddressType> mailbox;

	public List<EmailAddressType> getMailbox() {
		if (this.mailbox == null) {
			this.mailbox = new ArrayList<EmailAddressType>();
		}
		return this.mailbox;
	}
}
