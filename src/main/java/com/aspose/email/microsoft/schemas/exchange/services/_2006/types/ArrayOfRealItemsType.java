/*
 * Wrapper for a mixed list of items whose element names follow each entry's class, with a live
 * list getter and an array snapshot.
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
@XmlType(name = "ArrayOfRealItemsType")
public class ArrayOfRealItemsType {
	/**
	 * The entry's runtime class picks the element name, e.g. a TaskType writes Task; when reading,
	 * the element name picks the class.
	 */
	@XmlElements({
		@XmlElement(name = "Item", type = ItemType.class),
		@XmlElement(name = "Message", type = MessageType.class),
		@XmlElement(name = "Contact", type = ContactItemType.class),
		@XmlElement(name = "DistributionList", type = DistributionListType.class),
		@XmlElement(name = "Task", type = TaskType.class),
		@XmlElement(name = "PostItem", type = PostItemType.class)
	})
	protected List<ItemType> itemOrMessageOrCalendarItem;

	public List<ItemType> getItemOrMessageOrCalendarItem() {
		if (this.itemOrMessageOrCalendarItem == null) {
			this.itemOrMessageOrCalendarItem = new ArrayList<ItemType>();
		}
		return this.itemOrMessageOrCalendarItem;
	}

	/**
	 * Copies the list into a new array, creating the list if needed, so changing the array leaves
	 * the list alone; an empty list gives a zero-length array.
	 */
	public ItemType[] getItems() {
		return getItemOrMessageOrCalendarItem().toArray(new ItemType[0]);
	}
}
