/*
 * One member entry: its mailbox address as a Mailbox child element and an optional Key attribute.
 * MembersListType collects these in a list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MemberType")
public class MemberType {
	@XmlElement(name = "Mailbox")
	protected EmailAddressType mailbox;
	/**
	 * Bound as an attribute of the member's element, not as a child element; null leaves the
	 * attribute out.
	 */
	@XmlAttribute(name = "Key")
	protected String key;

	public EmailAddressType getMailbox() {
		return this.mailbox;
	}

	public void setMailbox(EmailAddressType value) {
		this.mailbox = value;
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(String value) {
		this.key = value;
	}
}
