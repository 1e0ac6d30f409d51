/*
 * Wrapper binding repeated SearchableMailbox elements to a list of SearchableMailboxType, reached
 * only through its getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSearchableMailboxesType")
public class ArrayOfSearchableMailboxesType {
	@XmlElement(name = "SearchableMailbox")
	protected List<SearchableMailboxType> searchableMailbox;

	/**
	 * Creates an empty list on first call, so it never returns null, and returns the live list for
	 * in-place edits.
	 */
	public List<SearchableMailboxType> getSearchableMailbox() {
		if (this.searchableMailbox == null) {
			this.searchableMailbox = new ArrayList<SearchableMailboxType>();
		}
		return this.searchableMailbox;
	}
}
