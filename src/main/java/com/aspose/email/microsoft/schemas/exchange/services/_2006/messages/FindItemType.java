/*
 * Binds a find-item request in which ItemShape, IndexedPageItemView, Restriction and
 * ParentFolderIds are child elements and Traversal is an attribute. Each accessor stores or
 * returns a reference without copying or validating it, so an object passed in stays shared with
 * the caller, and later changes to that object show up when the request is marshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemType")
public class FindItemType {
	@XmlElement(name = "ItemShape")
	protected ItemResponseShapeType itemShape;
	/**
	 * Has a setter but no getter; JAXB reads the field directly, so the value still reaches the
	 * XML.
	 */
	@XmlElement(name = "IndexedPageItemView")
	protected IndexedPageViewType indexedPageItemView;
	/**
	 * When left null, no Restriction element is written.
	 */
	@XmlElement(name = "Restriction")
	protected RestrictionType restriction;
	@XmlElement(name = "ParentFolderIds")
	protected NonEmptyArrayOfBaseFolderIdsType parentFolderIds;
	/**
	 * A null value omits the Traversal attribute.
	 */
	@XmlAttribute(name = "Traversal")
	protected ItemQueryTraversalType traversal;

	public ItemResponseShapeType getItemShape() {
		return this.itemShape;
	}

	public void setItemShape(ItemResponseShapeType value) {
		this.itemShape = value;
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

	public NonEmptyArrayOfBaseFolderIdsType getParentFolderIds() {
		return this.parentFolderIds;
	}

	public void setParentFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
		this.parentFolderIds = value;
	}

	public ItemQueryTraversalType getTraversal() {
		return this.traversal;
	}

	public void setTraversal(ItemQueryTraversalType value) {
		this.traversal = value;
	}
}
