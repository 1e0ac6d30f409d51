/*
 * Attaches a whole item rather than file bytes.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemAttachmentType")
public class ItemAttachmentType extends AttachmentType {
	/**
	 * A choice keyed on runtime class: JAXB writes a MessageType as Message, a ContactItemType as
	 * Contact and a plain ItemType as Item, and so on for the listed classes; on read the element
	 * name picks the class, so a Task element yields a TaskType.
	 */
	@XmlElements({
		@XmlElement(name = "Item", type = ItemType.class),
		@XmlElement(name = "Message", type = MessageType.class),
		@XmlElement(name = "Contact", type = ContactItemType.class),
		@XmlElement(name = "DistributionList", type = DistributionListType.class),
		@XmlElement(name = "Task", type = TaskType.class),
		@XmlElement(name = "PostItem", type = PostItemType.class)
	})
	protected ItemType item;

	public ItemType getItem() {
		return this.item;
	}

	public void setItem(ItemType value) {
		this.item = value;
	}
}
