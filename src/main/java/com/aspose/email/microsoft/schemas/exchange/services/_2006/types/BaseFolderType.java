/*
 * Abstract JAXB base for folder beans, holding what the calendar and contacts folder types in this
 * package inherit: an id, a class string, a display name and a list of extended properties. Each
 * field is bound directly as a child element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseFolderType")
public abstract class BaseFolderType {
	@XmlElement(name = "FolderId")
	protected FolderIdType folderId;
	@XmlElement(name = "FolderClass")
	protected String folderClass;
	@XmlElement(name = "DisplayName")
	protected String displayName;
	/**
	 * Stays null until it is first requested, and there is no setter, so callers fill the list
	 * that getExtendedProperty returns.
	 */
	@XmlElement(name = "ExtendedProperty")
	protected List<ExtendedPropertyType> extendedProperty;

	public FolderIdType getFolderId() {
		return this.folderId;
	}

	public void setFolderId(FolderIdType value) {
		this.folderId = value;
	}

	public String getFolderClass() {
		return this.folderClass;
	}

	public void setFolderClass(String value) {
		this.folderClass = value;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String value) {
		this.displayName = value;
	}

	/**
	 * Creates the list lazily and returns the stored reference, never null, so entries added to it
	 * are the ones that get marshalled.
	 */
	public List<ExtendedPropertyType> getExtendedProperty() {
		if (this.extendedProperty == null) {
			this.extendedProperty = new ArrayList<ExtendedPropertyType>();
		}
		return this.extendedProperty;
	}
}
