/*
 * Reads four string properties from a reader and copies the requested, non-empty ones into a
 * GetUserSettingsResponse under keys 0, 1, 2 and 89. readFrom must run first. applyTo and
 * collectKeys both rely on buildEntries for the key set.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class UserSettingsValues
{

	private String setting0;
	private String setting1;
	private String setting2;
	private String setting89;

	/**
	 * Fixes the key set: 0, 1, 2 and 89. Unset fields appear with null values.
	 */
	private Dictionary<Integer, String> buildEntries()
	{
		Dictionary<Integer, String> dictionary = new Dictionary<Integer, String>();
		dictionary.addItem(Integer.valueOf(0), setting0);
		dictionary.addItem(Integer.valueOf(1), setting1);
		dictionary.addItem(Integer.valueOf(2), setting2);
		dictionary.addItem(Integer.valueOf(89), setting89);
		return dictionary;
	}

	/**
	 * Element names at keyTable positions 0 to 3 fill the four fields in that order, and any other
	 * index is skipped. The loop ends at the depth-0 end element named
	 * StringConstants.valuesElement.
	 */
	final void readFrom(PropertyReader reader)
	{
		ArgumentChecks.check(reader, ByteStrings.decode(new byte[]{}));
		while (true)
		{
			reader.next();
			if (reader.nodeType() == 1)
			{
				String propertyName = reader.readName();
				switch (keyTable.indexOf(propertyName))
				{
				case 0:
					setting0 = reader.readString();
					break;
				case 1:
					setting1 = reader.readString();
					break;
				case 2:
					setting2 = reader.readString();
					break;
				case 3:
					setting89 = reader.readString();
					break;
				default:
					reader.skip();
					break;
				}
			}
			if (reader.isEndElement(0, StringConstants.valuesElement))
			{
				break;
			}
		}

	}

	/**
	 * Unlike UserSettingsPayload.applyTo, this skips empty strings as well as null ones, so an
	 * empty value never overwrites an existing response entry.
	 */
	final void applyTo(List<Integer> list, GetUserSettingsResponse response)
	{
		Iterator<KeyValuePair<Integer, String>> iterator = buildEntries().iterator();
		while (iterator.hasNext())
		{
			KeyValuePair<Integer, String> kvp = iterator.next();
			if (list.containsItem(kvp.getKey()))
			{
				String value = kvp.getValue();
				if (!StringHelper.isNullOrEmpty(value))
				{
					response.getSettings().set_Item(kvp.getKey(), value);
				}
			}
		}
	}

	/**
	 * Only the keys of a fresh instance are used, giving 0, 1, 2 and 89.
	 */
	static IGenericEnumerable<Integer> collectKeys()
	{
		return new UserSettingsValues().buildEntries().getKeys();
	}

	private static final ExtensionTable keyTable = new ExtensionTable(
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}),
			ByteStrings.decode(new byte[]{}));
}
