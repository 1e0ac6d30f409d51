/*
 * JAXB request bean for MarkAsJunk. The item identifiers go into an ItemIds child element, while
 * the IsJunk and MoveItem flags are written as attributes on the element itself. Field access
 * binds the fields directly; the accessors only read and assign them.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAsJunkType")
public class MarkAsJunkType {
	/**
	 * Null omits the ItemIds child entirely on marshal.
	 */
	@XmlElement(name = "ItemIds")
	protected NonEmptyArrayOfBaseItemIdsType itemIds;
	/**
	 * An attribute, not an element: a null Boolean leaves the attribute off, and a missing
	 * attribute leaves the field null.
	 */
	@XmlAttribute(name = "IsJunk")
	protected Boolean isJunk;
	@XmlAttribute(name = "MoveItem")
	protected Boolean moveItem;

	public NonEmptyArrayOfBaseItemIdsType getItemIds() {
		return this.itemIds;
	}

	public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
		this.itemIds = value;
	}

	/**
	 * Named isIsJunk because the property itself is called isJunk and the Boolean accessor adds
	 * another is prefix.
	 */
	public Boolean isIsJunk() {
		return this.isJunk;
	}

	public void setIsJunk(Boolean value) {
		this.isJunk = value;
	}

	public Boolean isMoveItem() {
		return this.moveItem;
	}

	public void setMoveItem(Boolean value) {
		this.moveItem = value;
	}
}
