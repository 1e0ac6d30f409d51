/*
 * Request with one optional SearchFilter string bound by JAXB field access. The string is written
 * as element text, unchanged apart from XML escaping, and is omitted when null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSearchableMailboxesType")
public class GetSearchableMailboxesType {
	@XmlElement(name = "SearchFilter")
	protected String searchFilter;

	public String getSearchFilter() {
		return this.searchFilter;
	}

	public void setSearchFilter(String value) {
		this.searchFilter = value;
	}
}
