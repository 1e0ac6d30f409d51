/*
 * Holds the dictionary as an ordered list of key-value entries, each written as a DictionaryEntry
 * element in list order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryType")
public class UserConfigurationDictionaryType {
	@XmlElement(name = "DictionaryEntry")
	protected List<UserConfigurationDictionaryEntryType> dictionaryEntry;

	/**
	 * Creates the list lazily and returns it live, so entries are added through it. A dictionary
	 * read from XML with no entries also gives an empty list.
	 */
	public List<UserConfigurationDictionaryEntryType> getDictionaryEntry() {
		if (this.dictionaryEntry == null) {
			this.dictionaryEntry = new ArrayList<UserConfigurationDictionaryEntryType>();
		}
		return this.dictionaryEntry;
	}
}
