/*
 * Adds to an attachment its raw bytes and a flag marking it as a contact photo.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileAttachmentType")
public class FileAttachmentType extends AttachmentType {
	@XmlElement(name = "IsContactPhoto")
	protected Boolean isContactPhoto;
	/**
	 * JAXB writes a byte array as base64 text and decodes it on read; the setter stores the
	 * caller's array reference, so later changes to that array show up here.
	 */
	@XmlElement(name = "Content")
	protected byte[] content;

	/**
	 * Returns the boxed flag, so null means the element was absent; unboxing it unchecked throws
	 * NullPointerException.
	 */
	public Boolean isIsContactPhoto() {
		return this.isContactPhoto;
	}

	public void setIsContactPhoto(Boolean value) {
		this.isContactPhoto = value;
	}

	public byte[] getContent() {
		return this.content;
	}

	public void setContent(byte[] value) {
		this.content = value;
	}
}
