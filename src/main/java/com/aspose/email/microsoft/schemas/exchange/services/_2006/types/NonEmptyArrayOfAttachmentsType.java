/*
 * List of attachments, each written as ItemAttachment or FileAttachment according to its class.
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
@XmlType(name = "NonEmptyArrayOfAttachmentsType")
public class NonEmptyArrayOfAttachmentsType {
	@XmlElements({
		@XmlElement(name = "ItemAttachment", type = ItemAttachmentType.class),
		@XmlElement(name = "FileAttachment", type = FileAttachmentType.class)
	})
	protected List<AttachmentType> itemAttachmentOrFileAttachment;

	/**
	 * Creates the list on the first call and returns it live, so callers add attachments to the
	 * result.
	 */
	public List<AttachmentType> getItemAttachmentOrFileAttachment() {
		if (this.itemAttachmentOrFileAttachment == null) {
			this.itemAttachmentOrFileAttachment = new ArrayList<AttachmentType>();
		}
		return this.itemAttachmentOrFileAttachment;
	}

	/**
	 * Goes through the getter, so on an object that was never filled it creates the empty list and
	 * returns 0 instead of failing.
	 */
	public int size() {
		return getItemAttachmentOrFileAttachment().size();
	}
}
