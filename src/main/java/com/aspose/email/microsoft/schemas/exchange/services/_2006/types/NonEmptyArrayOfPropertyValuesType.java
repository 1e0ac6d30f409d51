/*
 * Holds plain string values, written as repeated Value child elements through JAXB field access.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPropertyValuesType")
public class NonEmptyArrayOfPropertyValuesType {
	@XmlElement(name = "Value")
	protected List<String> value;

	/**
	 * Returns the live list, creating an empty one on first call. An empty list marshals to no
	 * Value elements.
	 */
	public List<String> getValue() {
		if (this.value == null) {
			this.value = new ArrayList<String>();
		}
		return this.value;
	}
}
