package com.aspose.email.system.collections;

import java.util.LinkedHashMap;
import java.util.Map;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * A map of objects to objects, as .NET's Hashtable: an absent key reads as null.
 */
public class Hashtable extends Dictionary<Object, Object>
{
	public Hashtable()
	{
	}

	public Hashtable(IGenericEqualityComparer<Object> comparer)
	{
		super(comparer);
	}

	@Override
	public Object get_Item(Object key)
	{
		// Unlike Dictionary.get_Item, an absent key gives null instead of KeyNotFoundException. A
		// stored null reads the same as an absent key, and a null key still throws.
		Object[] value = { null };
		tryGetValue(key, value);
		return value[0];
	}

	public boolean contains(Object key)
	{
		return containsKey(key);
	}

	public Object getSyncRoot()
	{
		return this;
	}

	/** A java.util map with the entries of the table. */
	public static Map<Object, Object> toJava(Hashtable table)
	{
		if (table == null)
			return null;
		// LinkedHashMap keeps the table's enumeration order in the copy.
		Map<Object, Object> result = new LinkedHashMap<Object, Object>();
		for (KeyValuePair<Object, Object> pair : table)
			result.put(pair.getKey(), pair.getValue());
		return result;
	}
}
