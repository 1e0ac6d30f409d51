/*
 * JAXB binding that wraps a single Mailbox child element of type EmailAddressType; the getter
 * returns the stored object itself, so changes made to it show up in this instance.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolutionType")
public class ResolutionType {
	@XmlElement(name = "Mailbox")
	protected EmailAddressType mailbox;

	public EmailAddressType getMailbox() {
		return this.mailbox;
	}

	public void setMailbox(EmailAddressType value) {
		this.mailbox = value;
	}
}
