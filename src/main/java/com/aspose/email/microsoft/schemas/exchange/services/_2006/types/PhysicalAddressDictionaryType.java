/*
 * Collects address entries as repeated Entry elements, in insertion order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhysicalAddressDictionaryType")
public class PhysicalAddressDictionaryType {
	@XmlElement(name = "Entry")
	protected List<PhysicalAddressDictionaryEntryType> entry;

	public List<PhysicalAddressDictionaryEntryType> getEntry() {
		if (this.entry == null) {
			this.entry = new ArrayList<PhysicalAddressDictionaryEntryType>();
		}
		return this.entry;
	}

	/**
	 * Appends through getEntry() so the list exists first. ArrayList.add returns true each time,
	 * and a second entry with the same key is kept alongside the first.
	 */
	public boolean add(PhysicalAddressDictionaryEntryType value) {
		return getEntry().add(value);
	}
}
