/*
 * Wraps one conversation node, which holds only its Items child element; the class adds no
 * behaviour beyond the accessors.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationNodeType")
public class ConversationNodeType {
	@XmlElement(name = "Items")
	protected NonEmptyArrayOfAllItemsType items;

	public NonEmptyArrayOfAllItemsType getItems() {
		return this.items;
	}

	public void setItems(NonEmptyArrayOfAllItemsType value) {
		this.items = value;
	}
}
