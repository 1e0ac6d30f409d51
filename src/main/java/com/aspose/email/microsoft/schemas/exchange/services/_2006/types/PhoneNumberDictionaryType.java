/*
 * Collects phone entries as repeated Entry elements. add() appends through getEntry(), so the list
 * is created on first use whichever method is called first.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumberDictionaryType")
public class PhoneNumberDictionaryType {
	@XmlElement(name = "Entry")
	protected List<PhoneNumberDictionaryEntryType> entry;

	public List<PhoneNumberDictionaryEntryType> getEntry() {
		if (this.entry == null) {
			this.entry = new ArrayList<PhoneNumberDictionaryEntryType>();
		}
		return this.entry;
	}

	/**
	 * Returns the ArrayList's add result, which is true for each call. Entries with the same key
	 * are not merged, and all of them are written.
	 */
	public boolean add(PhoneNumberDictionaryEntryType value) {
		return getEntry().add(value);
	}
}
