/*
 * Extends ResponseMessageType with a RootFolder element that has a plain getter and setter. It
 * stays null when the element is missing from the unmarshalled XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemResponseMessageType")
public class FindItemResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "RootFolder")
	protected FindItemParentType rootFolder;

	public FindItemParentType getRootFolder() {
		return this.rootFolder;
	}

	public void setRootFolder(FindItemParentType value) {
		this.rootFolder = value;
	}
}
