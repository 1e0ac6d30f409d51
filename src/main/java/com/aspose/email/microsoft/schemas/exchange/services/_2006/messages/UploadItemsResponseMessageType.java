/*
 * Per-item response message that extends ResponseMessageType with one optional ItemId element; the
 * getter returns null when no identifier was set or read, and the setter replaces the reference
 * without checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsResponseMessageType")
public class UploadItemsResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "ItemId")
	protected ItemIdType itemId;

	public ItemIdType getItemId() {
		return this.itemId;
	}

	public void setItemId(ItemIdType value) {
		this.itemId = value;
	}
}
