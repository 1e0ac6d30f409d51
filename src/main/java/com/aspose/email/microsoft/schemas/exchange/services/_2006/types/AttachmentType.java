/*
 * Holds the descriptive data for one attachment as a JAXB-bound bean: an identifier, a name, a
 * content type and a size. Each field maps to its own child element. JAXB reads and writes the
 * fields directly, so the accessors serve only Java callers.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentType")
public class AttachmentType {
	@XmlElement(name = "AttachmentId")
	protected AttachmentIdType attachmentId;
	@XmlElement(name = "Name")
	protected String name;
	@XmlElement(name = "ContentType")
	protected String contentType;
	/**
	 * The size is a boxed Integer so that null can mean the element was absent, which is what
	 * getSizeSpecified reports.
	 */
	@XmlElement(name = "Size")
	protected Integer size;

	public AttachmentIdType getAttachmentId() {
		return this.attachmentId;
	}

	public void setAttachmentId(AttachmentIdType value) {
		this.attachmentId = value;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getContentType() {
		return this.contentType;
	}

	public void setContentType(String value) {
		this.contentType = value;
	}

	public Integer getSize() {
		return this.size;
	}

	public void setSize(Integer value) {
		this.size = value;
	}

	/**
	 * True for any non-null size, including a size of zero.
	 */
	public boolean getSizeSpecified() {
		return this.size != null;
	}
}
