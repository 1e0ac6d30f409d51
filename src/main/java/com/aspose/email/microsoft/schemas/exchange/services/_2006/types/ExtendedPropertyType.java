/*
 * Pairs an extended field path with either a single value or a set of values.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendedPropertyType")
public class ExtendedPropertyType {
	@XmlElement(name = "ExtendedFieldURI")
	protected PathToExtendedFieldType extendedFieldURI;
	/**
	 * A choice keyed on runtime class: JAXB writes a String as a Value element and a
	 * NonEmptyArrayOfPropertyValuesType as a Values element, so setItem must get one of those two
	 * types; the String "5", for example, becomes a Value element with text 5.
	 */
	@XmlElements({
		@XmlElement(name = "Value", type = String.class),
		@XmlElement(name = "Values", type = NonEmptyArrayOfPropertyValuesType.class)
	})
	protected Object item;

	public PathToExtendedFieldType getExtendedFieldURI() {
		return this.extendedFieldURI;
	}

	public void setExtendedFieldURI(PathToExtendedFieldType value) {
		this.extendedFieldURI = value;
	}

	public Object getItem() {
		return this.item;
	}

	public void setItem(Object value) {
		this.item = value;
	}
}
