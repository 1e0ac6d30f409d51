/*
 * Request for inbox rules holding one optional MailboxSmtpAddress string, bound by JAXB field
 * access. When the string is null the element is omitted, and the value is not checked to be an
 * address.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetInboxRulesRequestType")
public class GetInboxRulesRequestType {
	@XmlElement(name = "MailboxSmtpAddress")
	protected String mailboxSmtpAddress;

	public String getMailboxSmtpAddress() {
		return this.mailboxSmtpAddress;
	}

	public void setMailboxSmtpAddress(String value) {
		this.mailboxSmtpAddress = value;
	}
}
