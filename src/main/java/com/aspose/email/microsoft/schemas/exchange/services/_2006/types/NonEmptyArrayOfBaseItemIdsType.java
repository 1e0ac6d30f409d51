/*
 * List of item identifiers of three kinds, each written as ItemId, OccurrenceItemId or
 * RecurringMasterItemId according to its class.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfBaseItemIdsType")
public class NonEmptyArrayOfBaseItemIdsType {
	@XmlElements({
		@XmlElement(name = "ItemId", type = ItemIdType.class),
		@XmlElement(name = "OccurrenceItemId", type = OccurrenceItemIdType.class),
		@XmlElement(name = "RecurringMasterItemId", type = RecurringMasterItemIdType.class)
	})
	protected List<BaseItemIdType> itemIdOrOccurrenceItemIdOrRecurringMasterItemId;

	/**
	 * Created on the first call and returned live, so changes to it are what gets written.
	 */
	public List<BaseItemIdType> getItemIdOrOccurrenceItemIdOrRecurringMasterItemId() {
		if (this.itemIdOrOccurrenceItemIdOrRecurringMasterItemId == null) {
			this.itemIdOrOccurrenceItemIdOrRecurringMasterItemId = new ArrayList<BaseItemIdType>();
		}
		return this.itemIdOrOccurrenceItemIdOrRecurringMasterItemId;
	}

	/**
	 * Appends through the lazy getter, so it works on a fresh object. ArrayList.add returns true
	 * every time and keeps null and duplicate entries.
	 */
	public boolean add(BaseItemIdType value) {
		return getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(value);
	}
}
