/*
 * Request naming the attachments to fetch, holding one AttachmentIds wrapper that JAXB binds by
 * field. The setter stores the wrapper as given, without checking that it holds any ids.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAttachmentType")
public class GetAttachmentType {
	/**
	 * Left out of the XML while null.
	 */
	@XmlElement(name = "AttachmentIds")
	protected NonEmptyArrayOfRequestAttachmentIdsType attachmentIds;

	public NonEmptyArrayOfRequestAttachmentIdsType getAttachmentIds() {
		return this.attachmentIds;
	}

	public void setAttachmentIds(NonEmptyArrayOfRequestAttachmentIdsType value) {
		this.attachmentIds = value;
	}
}
