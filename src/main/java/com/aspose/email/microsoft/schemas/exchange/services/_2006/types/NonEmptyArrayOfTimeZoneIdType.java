/*
 * Holds time zone identifiers as strings, each written as an Id child element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfTimeZoneIdType")
public class NonEmptyArrayOfTimeZoneIdType {
	@XmlElement(name = "Id")
	protected List<String> id;

	/**
	 * Lazily creates and returns the live list. Strings are neither checked nor deduplicated here.
	 */
	public List<String> getId() {
		if (this.id == null) {
			this.id = new ArrayList<String>();
		}
		return this.id;
	}
}
