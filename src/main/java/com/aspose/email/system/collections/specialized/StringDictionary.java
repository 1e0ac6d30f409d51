/*
 * Lower-cases every key with keyOf before passing it to an ordinary Dictionary, so keys match
 * regardless of case and enumerate in lower case: after add("Content-Type", v), getKeys yields
 * "content-type".
 */
package com.aspose.email.system.collections.specialized;

import java.util.Locale;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * A map of strings to strings whose keys ignore case; an absent key reads as null.
 */
public class StringDictionary
{
	private final Dictionary<String, String> map = new Dictionary<String, String>();

	private static String keyOf(String key)
	{
		if (key == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("key");
		// Locale.ROOT keeps the case folding the same under every default locale.
		return key.toLowerCase(Locale.ROOT);
	}

	public int size()
	{
		return map.size();
	}

	public String get_Item(String key)
	{
		Object[] value = { null };
		map.tryGetValue(keyOf(key), value);
		// Null both for a missing key and for a key stored with a null value; containsKey tells
		// the two apart.
		return (String) value[0];
	}

	public void set_Item(String key, String value)
	{
		map.set_Item(keyOf(key), value);
	}

	public void add(String key, String value)
	{
		// A key equal, ignoring case, to one already present throws ArgumentException; set_Item
		// replaces instead.
		map.addItem(keyOf(key), value);
	}

	public boolean containsKey(String key)
	{
		return map.containsKey(keyOf(key));
	}

	public boolean containsValue(String value)
	{
		return map.containsValue(value);
	}

	public void remove(String key)
	{
		// A missing key is ignored.
		map.removeItemByKey(keyOf(key));
	}

	public void clear()
	{
		map.clear();
	}

	public Dictionary.KeyCollection<String, String> getKeys()
	{
		return map.getKeys();
	}

	public Dictionary.ValueCollection<String, String> getValues()
	{
		return map.getValues();
	}
}
