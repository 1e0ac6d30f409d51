/*
 * Request to fetch items, with an ItemShape and an ItemIds wrapper bound by JAXB field access. The
 * ids can be set either as a ready wrapper or as an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetItemType")
public class GetItemType {
	@XmlElement(name = "ItemShape")
	protected ItemResponseShapeType itemShape;
	@XmlElement(name = "ItemIds")
	protected NonEmptyArrayOfBaseItemIdsType itemIds;

	public ItemResponseShapeType getItemShape() {
		return this.itemShape;
	}

	public void setItemShape(ItemResponseShapeType value) {
		this.itemShape = value;
	}

	public NonEmptyArrayOfBaseItemIdsType getItemIds() {
		return this.itemIds;
	}

	public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
		this.itemIds = value;
	}

	/**
	 * Replaces any earlier wrapper with a new one and adds the non-null entries in array order, so
	 * {a, null, b} calls add for a and then for b. An empty or all-null array leaves an empty
	 * wrapper, and a null array throws NullPointerException in the loop.
	 */
	public void setItemIds(BaseItemIdType[] value) {
		this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
		for (BaseItemIdType v : value) {
			if (v != null) {
				this.itemIds.add(v);
			}
		}
	}
}
