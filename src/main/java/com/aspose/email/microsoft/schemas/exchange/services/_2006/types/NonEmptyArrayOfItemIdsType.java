/*
 * Holds the ItemIdType entries that JAXB writes and reads as repeated ItemId child elements, using
 * field access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemIdsType")
public class NonEmptyArrayOfItemIdsType {
	@XmlElement(name = "ItemId")
	protected List<ItemIdType> itemId;

	/**
	 * Creates the list on first call and returns the live list, so callers add entries to it
	 * directly. The entry count is not checked here.
	 */
	public List<ItemIdType> getItemId() {
		if (this.itemId == null) {
			this.itemId = new ArrayList<ItemIdType>();
		}
		return this.itemId;
	}
}
