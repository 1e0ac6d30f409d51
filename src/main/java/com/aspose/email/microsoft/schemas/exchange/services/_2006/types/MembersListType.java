/*
 * Wraps repeated Member elements in a single list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MembersListType")
public class MembersListType {
	@XmlElement(name = "Member")
	protected List<MemberType> member;

	/**
	 * Creates the list on the first call and returns that same live list. There is no setter, so
	 * members are added through it.
	 */
	public List<MemberType> getMember() {
		if (this.member == null) {
			this.member = new ArrayList<MemberType>();
		}
		return this.member;
	}
}
