/*
 * Holds UploadItemType entries, marshalled as repeated Item child elements in list order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfUploadItemsType")
public class NonEmptyArrayOfUploadItemsType {
	@XmlElement(name = "Item")
	protected List<UploadItemType> item;

	/**
	 * Creates the list the first time it is requested and returns that same list on every later
	 * call, so additions persist.
	 */
	public List<UploadItemType> getItem() {
		if (this.item == null) {
			this.item = new ArrayList<UploadItemType>();
		}
		return this.item;
	}
}
