/*
 * Enumerates the well-known folder names that can identify a folder without an opaque id. Each
 * constant is bound to its lower-case XML string, and value() returns it unchanged, e.g. SENTITEMS
 * gives "sentitems". JAXB matches these strings exactly, so a differently cased name such as
 * "Inbox" does not map to INBOX.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DistinguishedFolderIdNameType")
@XmlEnum
public enum DistinguishedFolderIdNameType {
	@XmlEnumValue("inbox")
	INBOX("inbox"),
	@XmlEnumValue("calendar")
	CALENDAR("calendar"),
	@XmlEnumValue("deleteditems")
	DELETEDITEMS("deleteditems"),
	@XmlEnumValue("drafts")
	DRAFTS("drafts"),
	@XmlEnumValue("journal")
	JOURNAL("journal"),
	@XmlEnumValue("junkemail")
	JUNKEMAIL("junkemail"),
	@XmlEnumValue("notes")
	NOTES("notes"),
	@XmlEnumValue("outbox")
	OUTBOX("outbox"),
	@XmlEnumValue("msgfolderroot")
	MSGFOLDERROOT("msgfolderroot"),
	@XmlEnumValue("sentitems")
	SENTITEMS("sentitems"),
	@XmlEnumValue("tasks")
	TASKS("tasks"),
	@XmlEnumValue("contacts")
	CONTACTS("contacts"),
	@XmlEnumValue("directory")
	DIRECTORY("directory");

	private final String value;

	DistinguishedFolderIdNameType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
