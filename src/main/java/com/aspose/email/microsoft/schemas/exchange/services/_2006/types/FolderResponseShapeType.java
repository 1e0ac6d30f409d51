/*
 * Combines a base shape, written as its XML string such as "IdOnly", with an optional set of extra
 * property paths; each is a child element, and a null field leaves its element out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderResponseShapeType")
public class FolderResponseShapeType {
	@XmlElement(name = "BaseShape")
	protected DefaultShapeNamesType baseShape;
	/**
	 * Adds paths on top of the base shape; the setter replaces the whole set rather than appending
	 * to it.
	 */
	@XmlElement(name = "AdditionalProperties")
	protected NonEmptyArrayOfPathsToElementType additionalProperties;

	public DefaultShapeNamesType getBaseShape() {
		return this.baseShape;
	}

	public void setBaseShape(DefaultShapeNamesType value) {
		this.baseShape = value;
	}

	public NonEmptyArrayOfPathsToElementType getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperties(NonEmptyArrayOfPathsToElementType value) {
		this.additionalProperties = value;
	}
}
