/*
 * Binds an attachment-info response message to XML by adding an Attachments element to what
 * ResponseMessageType already binds. The getter builds the wrapper on first use, so callers can
 * add attachments without calling the setter first.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.List;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentInfoResponseMessageType")
public class AttachmentInfoResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "Attachments")
	protected ArrayOfAttachmentsType attachments;

	public void setAttachments(ArrayOfAttachmentsType value) {
		this.attachments = value;
	}

	/**
	 * Returns the wrapper's attachment list, creating the wrapper here when it is absent, so the
	 * wrapper is never null after this call.
	 */
	public List<AttachmentType> getAttachments() {
		if (this.attachments == null) {
			this.attachments = new ArrayOfAttachmentsType();
		}
		return this.attachments.getItemAttachmentOrFileAttachment();
	}
}
