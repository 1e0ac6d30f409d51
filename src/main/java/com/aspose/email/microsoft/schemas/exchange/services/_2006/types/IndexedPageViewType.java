/*
 * Describes a page of results by a maximum count, an offset and a base point, all written as
 * attributes of one element with no content.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndexedPageViewType")
public class IndexedPageViewType {
	/**
	 * Boxed Integer so the attribute can be absent; null omits it, while 0 is written as
	 * MaxEntriesReturned="0".
	 */
	@XmlAttribute(name = "MaxEntriesReturned")
	protected Integer maxEntriesReturned;
	/**
	 * Also boxed, so an unset offset is left out rather than written as 0.
	 */
	@XmlAttribute(name = "Offset")
	protected Integer offset;
	@XmlAttribute(name = "BasePoint")
	protected IndexBasePointType basePoint;

	public Integer getMaxEntriesReturned() {
		return this.maxEntriesReturned;
	}

	public void setMaxEntriesReturned(Integer value) {
		this.maxEntriesReturned = value;
	}

	public Integer getOffset() {
		return this.offset;
	}

	public void setOffset(Integer value) {
		this.offset = value;
	}

	public IndexBasePointType getBasePoint() {
		return this.basePoint;
	}

	public void setBasePoint(IndexBasePointType value) {
		this.basePoint = value;
	}
}
