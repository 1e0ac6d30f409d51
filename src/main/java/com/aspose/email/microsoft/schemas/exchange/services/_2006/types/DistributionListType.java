/*
 * Extends the generic item with a display name and a Members list, both optional child elements; a
 * field left null is omitted when JAXB writes the item, and setMembers replaces the whole list
 * object rather than merging into it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DistributionListType")
public class DistributionListType extends ItemType {
	@XmlElement(name = "DisplayName")
	protected String displayName;
	@XmlElement(name = "Members")
	protected MembersListType members;

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String value) {
		this.displayName = value;
	}

	public MembersListType getMembers() {
		return this.members;
	}

	public void setMembers(MembersListType value) {
		this.members = value;
	}
}
