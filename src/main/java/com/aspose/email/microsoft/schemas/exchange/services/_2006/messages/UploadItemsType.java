/*
 * Request body whose only content is an Items element holding a NonEmptyArrayOfUploadItemsType;
 * unlike the list-backed wrappers, the getter creates nothing, so it returns null until set or
 * parsed.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsType")
public class UploadItemsType {
	@XmlElement(name = "Items")
	protected NonEmptyArrayOfUploadItemsType items;

	public NonEmptyArrayOfUploadItemsType getItems() {
		return this.items;
	}

	public void setItems(NonEmptyArrayOfUploadItemsType value) {
		this.items = value;
	}
}
