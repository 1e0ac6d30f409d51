/*
 * Mail tips request with a SendingAs address, a Recipients wrapper and a list of requested tip
 * names, bound by JAXB field access. The two object fields use plain setters. The list has no
 * setter and is filled through the live list its getter returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMailTipsType")
public class GetMailTipsType {
	@XmlElement(name = "SendingAs")
	protected EmailAddressType sendingAs;
	@XmlElement(name = "Recipients")
	protected ArrayOfRecipientsType recipients;
	/**
	 * XmlList writes all the strings into one MailTipsRequested element separated by whitespace,
	 * so a name containing a space would read back as two names.
	 */
	@XmlList
	@XmlElement(name = "MailTipsRequested")
	protected List<String> mailTipsRequested;

	public EmailAddressType getSendingAs() {
		return this.sendingAs;
	}

	public void setSendingAs(EmailAddressType value) {
		this.sendingAs = value;
	}

	public ArrayOfRecipientsType getRecipients() {
		return this.recipients;
	}

	public void setRecipients(ArrayOfRecipientsType value) {
		this.recipients = value;
	}

	/**
	 * Creates an empty list on the first call, so the result is never null and additions go
	 * straight into this request.
	 */
	public List<String> getMailTipsRequested() {
		if (this.mailTipsRequested == null) {
			this.mailTipsRequested = new ArrayList<String>();
		}
		return this.mailTipsRequested;
	}
}
