/*
 * Wrapper binding repeated String elements to a list of plain strings, with no setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfStringsType")
public class ArrayOfStringsType {
	@XmlElement(name = "String")
	protected List<String> string;

	/**
	 * Creates the list on first call, so it never returns null; strings added to it are written in
	 * order.
	 */
	public List<String> getString() {
		if (this.string == null) {
			this.string = new ArrayList<String>();
		}
		return this.string;
	}
}
