/*
 * Wrapper binding repeated ItemClass elements to a list of plain strings, with no setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfItemClassType")
public class ArrayOfItemClassType {
	@XmlElement(name = "ItemClass")
	protected List<String> itemClass;

	/**
	 * Creates the list on first call, so it never returns null; strings added to it are written as
	 * ItemClass elements.
	 */
	public List<String> getItemClass() {
		if (this.itemClass == null) {
			this.itemClass = new ArrayList<String>();
		}
		return this.itemClass;
	}
}
