/*
 * Binds an export-items request whose only child element is ItemIds. The wrapper is supplied whole
 * through the setter and never created here, so the getter returns null until a wrapper is set or
 * unmarshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportItemsType")
public class ExportItemsType {
	@XmlElement(name = "ItemIds")
	protected NonEmptyArrayOfItemIdsType itemIds;

	public NonEmptyArrayOfItemIdsType getItemIds() {
		return this.itemIds;
	}

	public void setItemIds(NonEmptyArrayOfItemIdsType value) {
		this.itemIds = value;
	}
}
