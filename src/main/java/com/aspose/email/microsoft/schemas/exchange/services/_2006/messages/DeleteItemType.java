/*
 * Binds a delete-item request in which the ItemIds wrapper is a child element and DeleteType is an
 * attribute of the request element. Unlike the list-style getters in other request types,
 * getItemIds does not create a wrapper, so it returns null until one is set.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteItemType")
public class DeleteItemType {
	@XmlElement(name = "ItemIds")
	protected NonEmptyArrayOfBaseItemIdsType itemIds;
	/**
	 * A null value leaves the DeleteType attribute out of the output.
	 */
	@XmlAttribute(name = "DeleteType")
	protected DisposalType deleteType;

	public NonEmptyArrayOfBaseItemIdsType getItemIds() {
		return this.itemIds;
	}

	public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
		this.itemIds = value;
	}

	public DisposalType getDeleteType() {
		return this.deleteType;
	}

	public void setDeleteType(DisposalType value) {
		this.deleteType = value;
	}
}
