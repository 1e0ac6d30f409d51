/*
 * JAXB request bean for the MarkAllItemsAsRead element. With field access, JAXB reads and writes
 * the three fields directly, mapping them to the child elements ReadFlag, SuppressReadReceipts and
 * FolderIds. The getters and setters only read and assign those fields, with no checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAllItemsAsReadType")
public class MarkAllItemsAsReadType {
	/**
	 * Boolean rather than boolean, so null is possible: a null field leaves the element out on
	 * marshal, and the field stays null when incoming XML lacks the element.
	 */
	@XmlElement(name = "ReadFlag")
	protected Boolean readFlag;
	/**
	 * Same null rule as ReadFlag; the two flags are independent and neither constrains the other.
	 */
	@XmlElement(name = "SuppressReadReceipts")
	protected Boolean suppressReadReceipts;
	/**
	 * The setter stores the given object as is, so later changes to it show up when marshalling;
	 * null omits FolderIds.
	 */
	@XmlElement(name = "FolderIds")
	protected NonEmptyArrayOfBaseFolderIdsType folderIds;

	public Boolean isReadFlag() {
		return this.readFlag;
	}

	public void setReadFlag(Boolean value) {
		this.readFlag = value;
	}

	public Boolean isSuppressReadReceipts() {
		return this.suppressReadReceipts;
	}

	public void setSuppressReadReceipts(Boolean value) {
		this.suppressReadReceipts = value;
	}

	public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
		return this.folderIds;
	}

	public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
		this.folderIds = value;
	}
}
