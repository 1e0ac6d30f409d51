/*
 * Attachment identifier that adds RootItemId and RootItemChangeKey to what RequestAttachmentIdType
 * carries, both written as XML attributes. The two strings are independent and set without checks,
 * and a null one leaves its attribute out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentIdType")
public class AttachmentIdType extends RequestAttachmentIdType {
	@XmlAttribute(name = "RootItemId")
	protected String rootItemId;
	@XmlAttribute(name = "RootItemChangeKey")
	protected String rootItemChangeKey;

	public String getRootItemId() {
		return this.rootItemId;
	}

	public void setRootItemId(String value) {
		this.rootItemId = value;
	}

	public String getRootItemChangeKey() {
		return this.rootItemChangeKey;
	}

	public void setRootItemChangeKey(String value) {
		this.rootItemChangeKey = value;
	}
}
