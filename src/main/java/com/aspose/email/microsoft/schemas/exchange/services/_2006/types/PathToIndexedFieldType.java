/*
 * Names an indexed field by two attributes, FieldURI and FieldIndex. ObjectFactory.toPath wraps an
 * instance as an IndexedFieldURI element, and null attributes are left out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToIndexedFieldType")
public class PathToIndexedFieldType extends BasePathToElementType {
	@XmlAttribute(name = "FieldURI")
	protected DictionaryURIType fieldURI;
	/**
	 * A plain string, so nothing ties the index to any key enumeration.
	 */
	@XmlAttribute(name = "FieldIndex")
	protected String fieldIndex;

	public DictionaryURIType getFieldURI() {
		return this.fieldURI;
	}

	public void setFieldURI(DictionaryURIType value) {
		this.fieldURI = value;
	}

	public String getFieldIndex() {
		return this.fieldIndex;
	}

	public void setFieldIndex(String value) {
		this.fieldIndex = value;
	}
}
