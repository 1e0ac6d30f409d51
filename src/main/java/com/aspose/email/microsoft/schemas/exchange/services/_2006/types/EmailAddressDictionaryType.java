/*
 * Collects email address entries as repeated Entry elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressDictionaryType")
public class EmailAddressDictionaryType {
	@XmlElement(name = "Entry")
	protected List<EmailAddressDictionaryEntryType> entry;

	/**
	 * Creates the list on first call, so callers never get null; the returned list is the live
	 * field, and changes to it are what JAXB writes.
	 */
	public List<EmailAddressDictionaryEntryType> getEntry() {
		if (this.entry == null) {
			this.entry = new ArrayList<EmailAddressDictionaryEntryType>();
		}
		return this.entry;
	}

	/**
	 * Goes through getEntry(), so it works before any list exists and returns the list's own add
	 * result.
	 */
	public boolean add(EmailAddressDictionaryEntryType value) {
		return getEntry().add(value);
	}
}
