/*
 * Pairs a key object with a value object, each a UserConfigurationDictionaryObjectType with its
 * own type tag and string values. A dictionary is a list of these entries.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryEntryType")
public class UserConfigurationDictionaryEntryType {
	/**
	 * Nothing here requires the key to be set or keys to be unique across the entries of one
	 * dictionary; any such rule is left to the code that fills it.
	 */
	@XmlElement(name = "DictionaryKey")
	protected UserConfigurationDictionaryObjectType dictionaryKey;
	@XmlElement(name = "DictionaryValue")
	protected UserConfigurationDictionaryObjectType dictionaryValue;

	public UserConfigurationDictionaryObjectType getDictionaryKey() {
		return this.dictionaryKey;
	}

	public void setDictionaryKey(UserConfigurationDictionaryObjectType value) {
		this.dictionaryKey = value;
	}

	public UserConfigurationDictionaryObjectType getDictionaryValue() {
		return this.dictionaryValue;
	}

	public void setDictionaryValue(UserConfigurationDictionaryObjectType value) {
		this.dictionaryValue = value;
	}
}
