/*
 * JAXB binding for one MarkAsJunk reply entry: it extends ResponseMessageType and adds a single
 * optional MovedItemId child element, read and set through plain accessors.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAsJunkResponseMessageType")
public class MarkAsJunkResponseMessageType extends ResponseMessageType {
	/**
	 * Stays null when the reply has no MovedItemId element, and is not written on marshal while
	 * null.
	 */
	@XmlElement(name = "MovedItemId")
	protected ItemIdType movedItemId;

	public ItemIdType getMovedItemId() {
		return this.movedItemId;
	}

	public void setMovedItemId(ItemIdType value) {
		this.movedItemId = value;
	}
}
