/*
 * Search expression that tests whether a property, named by a path, contains a constant string.
 * The path and the constant are child elements, while the mode and the comparison are attributes.
 * Either attribute is omitted when left null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContainsExpressionType")
public class ContainsExpressionType extends SearchExpressionType {
	/**
	 * Because this is an element reference, the name carried in the JAXBElement picks which path
	 * element is written, and a bare BasePathToElementType cannot be assigned directly.
	 */
	@XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
	protected JAXBElement<? extends BasePathToElementType> path;
	@XmlElement(name = "Constant")
	protected ConstantValueType constant;
	@XmlAttribute(name = "ContainmentMode")
	protected ContainmentModeType containmentMode;
	@XmlAttribute(name = "ContainmentComparison")
	protected ContainmentComparisonType containmentComparison;

	public JAXBElement<? extends BasePathToElementType> getPath() {
		return this.path;
	}

	public void setPath(JAXBElement<? extends BasePathToElementType> value) {
		this.path = value;
	}

	public ConstantValueType getConstant() {
		return this.constant;
	}

	public void setConstant(ConstantValueType value) {
		this.constant = value;
	}

	/**
	 * The mode and the comparison have setters only, so Java callers cannot read them back through
	 * this class, although JAXB fills the fields when unmarshalling.
	 */
	public void setContainmentMode(ContainmentModeType value) {
		this.containmentMode = value;
	}

	public void setContainmentComparison(ContainmentComparisonType value) {
		this.containmentComparison = value;
	}
}
