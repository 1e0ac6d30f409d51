/*
 * Identifies a folder by a well-known name instead of an opaque id. The name and an optional
 * change key are written as the Id and ChangeKey attributes, while an optional Mailbox child
 * element carries an EmailAddressType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DistinguishedFolderIdType")
public class DistinguishedFolderIdType extends BaseFolderIdType {
	@XmlElement(name = "Mailbox")
	protected EmailAddressType mailbox;
	/**
	 * Typed as the enum, so only listed names can be set; CALENDAR, for example, is written as
	 * Id="calendar".
	 */
	@XmlAttribute(name = "Id")
	protected DistinguishedFolderIdNameType id;
	@XmlAttribute(name = "ChangeKey")
	protected String changeKey;

	public EmailAddressType getMailbox() {
		return this.mailbox;
	}

	public void setMailbox(EmailAddressType value) {
		this.mailbox = value;
	}

	public DistinguishedFolderIdNameType getId() {
		return this.id;
	}

	public void setId(DistinguishedFolderIdNameType value) {
		this.id = value;
	}

	public String getChangeKey() {
		return this.changeKey;
	}

	public void setChangeKey(String value) {
		this.changeKey = value;
	}
}
