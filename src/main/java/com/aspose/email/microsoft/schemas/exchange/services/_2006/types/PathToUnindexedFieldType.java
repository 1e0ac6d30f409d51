/*
 * Names a field by a single FieldURI attribute of the enumerated UnindexedFieldURIType.
 * ObjectFactory.toPath wraps an instance as a FieldURI element, and a null value writes the
 * element without the attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToUnindexedFieldType")
public class PathToUnindexedFieldType extends BasePathToElementType {
	@XmlAttribute(name = "FieldURI")
	protected UnindexedFieldURIType fieldURI;

	public UnindexedFieldURIType getFieldURI() {
		return this.fieldURI;
	}

	public void setFieldURI(UnindexedFieldURIType value) {
		this.fieldURI = value;
	}
}
