/*
 * Identifies a folder by an id string and an optional change key, both written as attributes
 * rather than child elements, so the element itself has no content; a null attribute is left out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderIdType")
public class FolderIdType extends BaseFolderIdType {
	@XmlAttribute(name = "Id")
	protected String id;
	@XmlAttribute(name = "ChangeKey")
	protected String changeKey;

	public String getId() {
		return this.id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public String getChangeKey() {
		return this.changeKey;
	}

	public void setChangeKey(String value) {
		this.changeKey = value;
	}
}
