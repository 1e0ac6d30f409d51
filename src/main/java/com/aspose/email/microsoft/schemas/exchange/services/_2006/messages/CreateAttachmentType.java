/*
 * Binds a create-attachment request made of a parent item id and an Attachments wrapper. The
 * wrapper can be filled by adding to the list from getAttachments, or by calling setAttachments,
 * which replaces any earlier wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.List;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateAttachmentType")
public class CreateAttachmentType {
	@XmlElement(name = "ParentItemId")
	protected ItemIdType parentItemId;
	@XmlElement(name = "Attachments")
	protected NonEmptyArrayOfAttachmentsType attachments;

	public ItemIdType getParentItemId() {
		return this.parentItemId;
	}

	public void setParentItemId(ItemIdType value) {
		this.parentItemId = value;
	}

	/**
	 * Creates the wrapper on the first call, so the wrapper is never null afterwards.
	 */
	public List<AttachmentType> getAttachments() {
		if (this.attachments == null) {
			this.attachments = new NonEmptyArrayOfAttachmentsType();
		}
		return this.attachments.getItemAttachmentOrFileAttachment();
	}
	/**
	 * Skips null entries, so [a, null, b] yields a then b. A null array throws
	 * NullPointerException in the loop.
	 */
	public void setAttachments(AttachmentType[] value) {
		this.attachments = new NonEmptyArrayOfAttachmentsType();
		for (AttachmentType v : value) {
			if (v != null) {
				this.attachments.getItemAttachmentOrFileAttachment().add(v);
			}
		}
	}
}
