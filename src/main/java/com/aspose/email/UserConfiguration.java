package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Map;

public final class UserConfiguration
{
	/** Gets or sets the user configuration name.&#160;*/


	private UserConfigurationName userConfigurationName;
	/** Gets or sets the user configuration name.&#160;*/
	public final UserConfigurationName getUserConfigurationName()
	{
		return userConfigurationName;
	}
	/** Gets or sets the user configuration name.&#160;*/
	public final void setUserConfigurationName(UserConfigurationName value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		this.userConfigurationName = value;
	}

	/** Gets or sets the user configuration ID.&#160;*/


	private String id;
	/** Gets or sets the user configuration ID.&#160;*/
	public final String getId()
	{
		return id;
	}
	/** Gets or sets the user configuration ID.&#160;*/
	public final void setId(String value)
	{
		this.id = value;
	}

	/** Gets the user configuration dictionary.&#160;*/


	private final Hashtable dictionary = new Hashtable();

	/** Gets the user configuration dictionary.&#160;*/
	public final Map getDictionary()
	{
		return Hashtable.toJava(this.getTable());
	}

	Hashtable getTable()
	{
		return this.dictionary;
	}

	/** The entries of the dictionary, as a Hashtable enumerates them. */
	java.util.List<com.aspose.email.system.collections.DictionaryEntry> getRawDictionary()
	{
		java.util.List<com.aspose.email.system.collections.DictionaryEntry> entries = new java.util.ArrayList<com.aspose.email.system.collections.DictionaryEntry>();
		for (com.aspose.email.system.collections.generic.KeyValuePair<Object, Object> pair : this.dictionary)
		{
			entries.add(new com.aspose.email.system.collections.DictionaryEntry(pair.getKey(), pair.getValue()));
		}
		return entries;
	}


	/** Gets or sets the user configuration dictionary Xml data value.&#160;*/


	private byte[] xmlData;
	/** Gets or sets the user configuration dictionary Xml data value.&#160;*/
	public final byte[] getXmlData()
	{
		return xmlData;
	}
	/** Gets or sets the user configuration dictionary Xml data value.&#160;*/
	public final void setXmlData(byte[] value)
	{
		this.xmlData = value;
	}

	/** Gets or sets the user configuration binary data.&#160;*/


	private byte[] binaryData;
	/** Gets or sets the user configuration binary data.&#160;*/
	public final byte[] getBinaryData()
	{
		return binaryData;
	}
	/** Gets or sets the user configuration binary data.&#160;*/
	public final void setBinaryData(byte[] value)
	{
		this.binaryData = value;
	}

	/** Initializes a new instance of the <see cref="T:Aspose.Email.UserConfiguration" /> class.&#160;*/
	public UserConfiguration(UserConfigurationName userConfigurationName)
	{
		this.setUserConfigurationName(userConfigurationName);
	}
}
