/*
 * Pairs one item identifier with the list of update descriptions for that item, bound by JAXB to
 * ItemId and Updates child elements. Updates can be given as a ready wrapper or built from a plain
 * array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemChangeType")
public class ItemChangeType {
	@XmlElement(name = "ItemId")
	protected ItemIdType itemId;
	@XmlElement(name = "Updates")
	protected NonEmptyArrayOfItemChangeDescriptionsType updates;

	public ItemIdType getItemId() {
		return this.itemId;
	}

	public void setItemId(ItemIdType value) {
		this.itemId = value;
	}

	public NonEmptyArrayOfItemChangeDescriptionsType getUpdates() {
		return this.updates;
	}

	public void setUpdates(NonEmptyArrayOfItemChangeDescriptionsType value) {
		this.updates = value;
	}

	/**
	 * Writes the same itemId field as setItemId, so the two setters are interchangeable.
	 */
	public void setItem(ItemIdType value) {
		this.itemId = value;
	}
	/**
	 * Always builds a fresh wrapper, dropping any earlier updates, and copies only non-null
	 * entries in order. A null array throws NullPointerException in the loop, and an array of only
	 * nulls leaves an empty list.
	 */
	public void setUpdates(ItemChangeDescriptionType[] value) {
		this.updates = new NonEmptyArrayOfItemChangeDescriptionsType();
		for (ItemChangeDescriptionType v : value) {
			if (v != null) {
				this.updates.getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(v);
			}
		}
	}
}
