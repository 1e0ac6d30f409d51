/*
 * Request body for a people search, bound by JAXB field access to four optional child elements: a
 * paging view, a restriction, a parent folder id and a query string. Callers fill it through the
 * setters before marshalling. Nothing here checks that any field is set or that the fields agree
 * with each other.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPeopleType")
public class FindPeopleType {
	/**
	 * Each field left null is skipped when marshalling, so an unset paging view does not appear in
	 * the request at all.
	 */
	@XmlElement(name = "IndexedPageItemView")
	protected IndexedPageViewType indexedPageItemView;
	@XmlElement(name = "Restriction")
	protected RestrictionType restriction;
	@XmlElement(name = "ParentFolderId")
	protected TargetFolderIdType parentFolderId;
	/**
	 * Written as plain element text; JAXB escapes XML special characters when writing it.
	 */
	@XmlElement(name = "QueryString")
	protected String queryString;

	public IndexedPageViewType getIndexedPageItemView() {
		return this.indexedPageItemView;
	}

	public void setIndexedPageItemView(IndexedPageViewType value) {
		this.indexedPageItemView = value;
	}

	public RestrictionType getRestriction() {
		return this.restriction;
	}

	public void setRestriction(RestrictionType value) {
		this.restriction = value;
	}

	public TargetFolderIdType getParentFolderId() {
		return this.parentFolderId;
	}

	public void setParentFolderId(TargetFolderIdType value) {
		this.parentFolderId = value;
	}

	public String getQueryString() {
		return this.queryString;
	}

	public void setQueryString(String value) {
		this.queryString = value;
	}
}
