/*
 * Response message adding an Items element, an ArrayOfRealItemsType, to ResponseMessageType. JAXB
 * binds the field directly, and the getter gives null when the response carried no Items element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemInfoResponseMessageType")
public class ItemInfoResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "Items")
	protected ArrayOfRealItemsType items;

	public ArrayOfRealItemsType getItems() {
		return this.items;
	}

	public void setItems(ArrayOfRealItemsType value) {
		this.items = value;
	}
}
