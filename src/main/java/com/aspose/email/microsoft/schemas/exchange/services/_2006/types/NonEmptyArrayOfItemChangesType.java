/*
 * List of ItemChange elements, one per changed item.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemChangesType")
public class NonEmptyArrayOfItemChangesType {
	@XmlElement(name = "ItemChange")
	protected List<ItemChangeType> itemChange;

	/**
	 * Created on the first call and returned live, so callers can add to it directly.
	 */
	public List<ItemChangeType> getItemChange() {
		if (this.itemChange == null) {
			this.itemChange = new ArrayList<ItemChangeType>();
		}
		return this.itemChange;
	}

	/**
	 * Appends through the lazy getter. ArrayList.add returns true every time, and null or repeated
	 * entries are kept.
	 */
	public boolean add(ItemChangeType value) {
		return getItemChange().add(value);
	}
}
