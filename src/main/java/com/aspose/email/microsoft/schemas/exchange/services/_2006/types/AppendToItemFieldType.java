/*
 * Change description holding one item whose XML element name follows its runtime class, chosen
 * among six item subtypes.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppendToItemFieldType")
public class AppendToItemFieldType extends ItemChangeDescriptionType {
	/**
	 * JAXB picks the element name by the value's class, e.g. a DistributionListType writes
	 * DistributionList; when reading, the element name picks the class.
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

	/**
	 * The only accessor; it overwrites any item already held.
	 */
	public void setDistributionList(DistributionListType value) {
		this.item1 = value;
	}
}
