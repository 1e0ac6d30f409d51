/*
 * Holds RequestAttachmentIdType entries, which JAXB maps to repeated AttachmentId child elements
 * in list order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfRequestAttachmentIdsType")
public class NonEmptyArrayOfRequestAttachmentIdsType {
	@XmlElement(name = "AttachmentId")
	protected List<RequestAttachmentIdType> attachmentId;

	/**
	 * Creates the list on first use so callers never get null. What gets marshalled is whatever
	 * was added to the returned list, since JAXB reads the field directly.
	 */
	public List<RequestAttachmentIdType> getAttachmentId() {
		if (this.attachmentId == null) {
			this.attachmentId = new ArrayList<RequestAttachmentIdType>();
		}
		return this.attachmentId;
	}
}
