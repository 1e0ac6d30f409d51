/*
 * Describes an extended property path entirely through six XML attributes, and
 * ObjectFactory.toPath wraps an instance as an ExtendedFieldURI element. No combination of
 * attributes is enforced here: whichever fields are non-null are written and the rest are omitted.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToExtendedFieldType")
public class PathToExtendedFieldType extends BasePathToElementType {
	/**
	 * Kept as free text; the value is not checked against any list here.
	 */
	@XmlAttribute(name = "DistinguishedPropertySetId")
	protected String distinguishedPropertySetId;
	@XmlAttribute(name = "PropertySetId")
	protected String propertySetId;
	@XmlAttribute(name = "PropertyTag")
	protected String propertyTag;
	@XmlAttribute(name = "PropertyName")
	protected String propertyName;
	/**
	 * An Integer so the attribute is absent when unset, rather than written as 0.
	 */
	@XmlAttribute(name = "PropertyId")
	protected Integer propertyId;
	/**
	 * Written as an attribute value through the enum mapping of MapiPropertyTypeType.
	 */
	@XmlAttribute(name = "PropertyType")
	protected MapiPropertyTypeType propertyType;

	public String getDistinguishedPropertySetId() {
		return this.distinguishedPropertySetId;
	}

	public void setDistinguishedPropertySetId(String value) {
		this.distinguishedPropertySetId = value;
	}

	public String getPropertySetId() {
		return this.propertySetId;
	}

	public void setPropertySetId(String value) {
		this.propertySetId = value;
	}

	public String getPropertyTag() {
		return this.propertyTag;
	}

	public void setPropertyTag(String value) {
		this.propertyTag = value;
	}

	public String getPropertyName() {
		return this.propertyName;
	}

	public void setPropertyName(String value) {
		this.propertyName = value;
	}

	public Integer getPropertyId() {
		return this.propertyId;
	}

	public void setPropertyId(Integer value) {
		this.propertyId = value;
	}

	public MapiPropertyTypeType getPropertyType() {
		return this.propertyType;
	}

	public void setPropertyType(MapiPropertyTypeType value) {
		this.propertyType = value;
	}
}
