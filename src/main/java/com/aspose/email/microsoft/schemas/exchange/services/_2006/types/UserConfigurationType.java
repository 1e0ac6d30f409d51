/*
 * Collects one user configuration: its name and folder, an optional item id, and up to three
 * payloads (a dictionary, XML data and binary data), each an optional child element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationType")
public class UserConfigurationType {
	@XmlElement(name = "UserConfigurationName")
	protected UserConfigurationNameType userConfigurationName;
	@XmlElement(name = "ItemId")
	protected ItemIdType itemId;
	@XmlElement(name = "Dictionary")
	protected UserConfigurationDictionaryType dictionary;
	/**
	 * JAXB writes both byte arrays as base64 text, and they are stored and returned by reference,
	 * not copied.
	 */
	@XmlElement(name = "XmlData")
	protected byte[] xmlData;
	@XmlElement(name = "BinaryData")
	protected byte[] binaryData;

	public UserConfigurationNameType getUserConfigurationName() {
		return this.userConfigurationName;
	}

	public void setUserConfigurationName(UserConfigurationNameType value) {
		this.userConfigurationName = value;
	}

	public ItemIdType getItemId() {
		return this.itemId;
	}

	public void setItemId(ItemIdType value) {
		this.itemId = value;
	}

	/**
	 * Unlike the dictionary's own entry list, this getter creates nothing, so it returns null
	 * until a dictionary is set or read.
	 */
	public UserConfigurationDictionaryType getDictionary() {
		return this.dictionary;
	}

	public void setDictionary(UserConfigurationDictionaryType value) {
		this.dictionary = value;
	}

	public byte[] getXmlData() {
		return this.xmlData;
	}

	public void setXmlData(byte[] value) {
		this.xmlData = value;
	}

	public byte[] getBinaryData() {
		return this.binaryData;
	}

	public void setBinaryData(byte[] value) {
		this.binaryData = value;
	}
}
