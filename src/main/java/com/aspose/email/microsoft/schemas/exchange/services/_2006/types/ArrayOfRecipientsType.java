/*
 * Wrapper binding repeated Mailbox elements to a list of EmailAddressType, reached only through
 * its getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRecipientsType")
public class ArrayOfRecipientsType {
	@XmlElement(name = "Mailbox")
	protected List<EmailAddressType> mailbox;

	/**
	 * Creates the list on first call, so it never returns null; callers add recipients to the
	 * returned live list.
	 */
	public List<EmailAddressType> getMailbox() {
		if (this.mailbox == null) {
			this.mailbox = new ArrayList<EmailAddressType>();
		}
		return this.mailbox;
	}
}
