/*
 * Describes a single item-field update as one item, and the item's XML element name tells what
 * kind of item it is.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetItemFieldType")
public class SetItemFieldType extends ItemChangeDescriptionType {
	/**
	 * On writing, JAXB picks the element name from the value's class: a MessageType becomes
	 * Message and a TaskType becomes Task. On reading, the element name decides which of these
	 * classes is created.
	 */
	@XmlElements({
		@XmlElement(name = "Item", type = ItemType.class),
		@XmlElement(name = "Message", type = MessageType.class),
		@XmlElement(name = "Contact", type = ContactItemType.class),
		@XmlElement(name = "DistributionList", type = DistributionListType.class),
		@XmlElement(name = "Task", type = TaskType.class),
		@XmlElement(name = "PostItem", type = PostItemType.class)
	})
	protected ItemType item1;

	public ItemType getItem1() {
		return this.item1;
	}

	public void setItem1(ItemType value) {
		this.item1 = value;
	}
}
