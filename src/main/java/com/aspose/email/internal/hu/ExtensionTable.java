package com.aspose.email.internal.hu;

import java.util.HashMap;

/**
 * Maps each of a fixed list of keys to its position in the list, for switching on strings.
 * A key that stands twice keeps its first position; an unknown key (or null) gives -1.
 */
public class ExtensionTable
{
	private final HashMap<String, Integer> positions = new HashMap<String, Integer>();

	public ExtensionTable(String... keys)
	{
		for (int i = 0; i < keys.length; i++)
		{
			// putIfAbsent keeps the first position of a repeated key: keys a, b, a give a=0, b=1.
			positions.putIfAbsent(keys[i], i);
		}
	}

	public int indexOf(String key)
	{
		// HashMap accepts a null key, so without this check a null in the list would be found.
		if (key == null)
		{
			return -1;
		}
		Integer index = positions.get(key);
		return index == null ? -1 : index;
	}

	public int lookup(String key)
	{
		return indexOf(key);
	}

	public int getIndex(String key)
	{
		return indexOf(key);
	}

	public int get(String key)
	{
		return indexOf(key);
	}

	public int getCode(String key)
	{
		return indexOf(key);
	}
}
