/*
 * A search expression that refers to one property path.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExistsType")
public class ExistsType extends SearchExpressionType {
	/**
	 * Stored as a JAXBElement because the path is an element reference: the element name read
	 * during unmarshalling stays attached to the value, and any subclass of BasePathToElementType
	 * can be carried.
	 */
	@XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
	protected JAXBElement<? extends BasePathToElementType> path;

	public JAXBElement<? extends BasePathToElementType> getPath() {
		return this.path;
	}

	public void setPath(JAXBElement<? extends BasePathToElementType> value) {
		this.path = value;
	}
}
