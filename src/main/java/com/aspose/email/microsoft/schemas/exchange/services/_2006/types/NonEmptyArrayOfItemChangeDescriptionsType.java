/*
 * Ordered list of changes to one item, each written as AppendToItemField, SetItemField or
 * DeleteItemField according to its class. ItemChangeType fills it from an array and skips nulls.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemChangeDescriptionsType")
public class NonEmptyArrayOfItemChangeDescriptionsType {
	@XmlElements({
		@XmlElement(name = "AppendToItemField", type = AppendToItemFieldType.class),
		@XmlElement(name = "SetItemField", type = SetItemFieldType.class),
		@XmlElement(name = "DeleteItemField", type = DeleteItemFieldType.class)
	})
	protected List<ItemChangeDescriptionType> appendToItemFieldOrSetItemFieldOrDeleteItemField;

	/**
	 * Creates the list on the first call and returns it live; ItemChangeType.setUpdates adds its
	 * entries this way.
	 */
	public List<ItemChangeDescriptionType> getAppendToItemFieldOrSetItemFieldOrDeleteItemField() {
		if (this.appendToItemFieldOrSetItemFieldOrDeleteItemField == null) {
			this.appendToItemFieldOrSetItemFieldOrDeleteItemField = new ArrayList<ItemChangeDescriptionType>();
		}
		return this.appendToItemFieldOrSetItemFieldOrDeleteItemField;
	}
}
