/*
 * Collects instant messaging address entries as repeated Entry elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImAddressDictionaryType")
public class ImAddressDictionaryType {
	@XmlElement(name = "Entry")
	protected List<ImAddressDictionaryEntryType> entry;

	/**
	 * Creates the list on first use, so it never returns null; the returned list is the live
	 * field, and edits to it are what JAXB writes.
	 */
	public List<ImAddressDictionaryEntryType> getEntry() {
		if (this.entry == null) {
			this.entry = new ArrayList<ImAddressDictionaryEntryType>();
		}
		return this.entry;
	}

	/**
	 * Goes through getEntry(), so adding works before the list exists.
	 */
	public boolean add(ImAddressDictionaryEntryType value) {
		return getEntry().add(value);
	}
}
