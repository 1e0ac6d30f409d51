/*
 * Describes which item data a response should carry: a base shape, an optional MIME content flag
 * and extra property paths. The paths can be set as a wrapper or built from an array of
 * BasePathToElementType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemResponseShapeType")
public class ItemResponseShapeType {
	@XmlElement(name = "BaseShape")
	protected DefaultShapeNamesType baseShape;
	@XmlElement(name = "IncludeMimeContent")
	protected Boolean includeMimeContent;
	@XmlElement(name = "AdditionalProperties")
	protected NonEmptyArrayOfPathsToElementType additionalProperties;

	public DefaultShapeNamesType getBaseShape() {
		return this.baseShape;
	}

	public void setBaseShape(DefaultShapeNamesType value) {
		this.baseShape = value;
	}

	/**
	 * Returns the boxed field as stored, so null means the element was absent, not false.
	 */
	public Boolean isIncludeMimeContent() {
		return this.includeMimeContent;
	}

	public void setIncludeMimeContent(Boolean value) {
		this.includeMimeContent = value;
	}

	public NonEmptyArrayOfPathsToElementType getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperties(NonEmptyArrayOfPathsToElementType value) {
		this.additionalProperties = value;
	}

	/**
	 * Replaces any earlier paths with a fresh wrapper. Each non-null entry is passed to the shared
	 * ObjectFactory instance's toPath and the result is appended, so nulls are skipped. A null
	 * array throws NullPointerException.
	 */
	public void setAdditionalProperties(BasePathToElementType[] value) {
		this.additionalProperties = new NonEmptyArrayOfPathsToElementType();
		for (BasePathToElementType v : value) {
			if (v != null) {
				this.additionalProperties.getPath().add(ObjectFactory.getInstance().toPath(v));
			}
		}
	}
}
