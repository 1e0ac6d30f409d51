/*
 * Request body for updating items: a wrapper of item changes is written as a child element, while
 * the conflict-resolution and message-disposition values are written as XML attributes. Callers
 * either pass a ready wrapper or hand an array to the setItemChanges overload, which builds the
 * wrapper itself.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateItemType")
public class UpdateItemType {
	@XmlElement(name = "ItemChanges")
	protected NonEmptyArrayOfItemChangesType itemChanges;
	/**
	 * Serialised as an attribute, not an element; while the value is null the attribute is left
	 * out.
	 */
	@XmlAttribute(name = "ConflictResolution")
	protected ConflictResolutionType conflictResolution;
	@XmlAttribute(name = "MessageDisposition")
	protected MessageDispositionType messageDisposition;

	public NonEmptyArrayOfItemChangesType getItemChanges() {
		return this.itemChanges;
	}

	public void setItemChanges(NonEmptyArrayOfItemChangesType value) {
		this.itemChanges = value;
	}

	public ConflictResolutionType getConflictResolution() {
		return this.conflictResolution;
	}

	public void setConflictResolution(ConflictResolutionType value) {
		this.conflictResolution = value;
	}

	public MessageDispositionType getMessageDisposition() {
		return this.messageDisposition;
	}

	public void setMessageDisposition(MessageDispositionType value) {
		this.messageDisposition = value;
	}

	/**
	 * Builds a fresh wrapper, discarding any earlier one, and copies only non-null entries: {c1,
	 * null, c2} gives two changes, and an all-null array leaves the wrapper empty.
	 */
	public void setItemChanges(ItemChangeType[] value) {
		this.itemChanges = new NonEmptyArrayOfItemChangesType();
		for (ItemChangeType v : value) {
			if (v != null) {
				this.itemChanges.getItemChange().add(v);
			}
		}
	}
}
