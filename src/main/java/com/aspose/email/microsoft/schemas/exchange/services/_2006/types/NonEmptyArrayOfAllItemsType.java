/*
 * List of items of mixed kinds, with each entry's element name chosen by its class through
 * @XmlElements. It can be filled through the live list, replaced from an array, or read back as an
 * array copy.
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
@XmlType(name = "NonEmptyArrayOfAllItemsType")
public class NonEmptyArrayOfAllItemsType {
	@XmlElements({
		@XmlElement(name = "Item", type = ItemType.class),
		@XmlElement(name = "Message", type = MessageType.class),
		@XmlElement(name = "Contact", type = ContactItemType.class),
		@XmlElement(name = "DistributionList", type = DistributionListType.class),
		@XmlElement(name = "Task", type = TaskType.class),
		@XmlElement(name = "PostItem", type = PostItemType.class)
	})
	protected List<ItemType> items;

	public List<ItemType> getItems() {
		if (this.items == null) {
			this.items = new ArrayList<ItemType>();
		}
		return this.items;
	}

	/**
	 * Replaces the list and keeps the non-null entries in order. A null array throws
	 * NullPointerException.
	 */
	public void setItems(ItemType[] value) {
		this.items = new ArrayList<ItemType>();
		for (ItemType v : value) {
			if (v != null) {
				this.items.add(v);
			}
		}
	}
	/**
	 * Returns the same live list as getItems, so changes through either one show in both.
	 */
	public List<ItemType> getItemOrMessageOrCalendarItem() {
		return getItems();
	}
	/**
	 * toArray builds a new array. Later list changes do not show in it, and changes to the array
	 * do not reach the list.
	 */
	public ItemType[] getItemsArray() {
		return getItems().toArray(new ItemType[0]);
	}
}
