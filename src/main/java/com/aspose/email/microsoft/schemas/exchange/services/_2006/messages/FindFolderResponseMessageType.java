/*
 * Extends ResponseMessageType with a RootFolder element. There is a getter but no setter, so the
 * field is filled by field-access unmarshalling rather than through an accessor.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindFolderParentType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderResponseMessageType")
public class FindFolderResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "RootFolder")
	protected FindFolderParentType rootFolder;

	public FindFolderParentType getRootFolder() {
		return this.rootFolder;
	}
}
