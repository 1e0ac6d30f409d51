/*
 * Holds an ordered list of path elements, each wrapped in a JAXBElement that carries its own
 * element name. One list can therefore mix Path with the substitutes FieldURI, IndexedFieldURI and
 * ExtendedFieldURI declared in ObjectFactory.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPathsToElementType")
public class NonEmptyArrayOfPathsToElementType {
	@XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
	protected List<JAXBElement<? extends BasePathToElementType>> path;

	/**
	 * Lazily creates and returns the live list. Entries should come from ObjectFactory's create
	 * methods or toPath so that each keeps the element name matching its class.
	 */
	public List<JAXBElement<? extends BasePathToElementType>> getPath() {
		if (this.path == null) {
			this.path = new ArrayList<JAXBElement<? extends BasePathToElementType>>();
		}
		return this.path;
	}
}
