/*
 * Extends ResponseMessageType with a SearchableMailboxes wrapper element. JAXB sets the field
 * directly when reading XML, so the getter reports null when the response had no such element. The
 * setter swaps the reference and leaves any old wrapper untouched.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfSearchableMailboxesType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSearchableMailboxesResponseMessageType")
public class GetSearchableMailboxesResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "SearchableMailboxes")
	protected ArrayOfSearchableMailboxesType searchableMailboxes;

	public ArrayOfSearchableMailboxesType getSearchableMailboxes() {
		return this.searchableMailboxes;
	}

	public void setSearchableMailboxes(ArrayOfSearchableMailboxesType value) {
		this.searchableMailboxes = value;
	}
}
