package com.aspose.email.internal.http;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The parameters of a request by name, in the order they were added, as .NET's NameValueCollection:
 * a name added twice keeps both values, comma-separated. Iterating gives the names.
 */
public class ImapCommandWriter implements Iterable<String>
{
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public void addParameter(String name, String value)
	{
		String old = values.get(name);
		// A repeated name keeps its first position, since put on an existing key does not reorder
		// a LinkedHashMap. Example: a=1 then a=2 gives "1,2".
		values.put(name, old == null ? value : old + "," + value);
	}

	public void writeParameter(String name, String value)
	{
		addParameter(name, value);
	}

	/** The value of the parameter; null when there is none. */
	public String get(String name)
	{
		return values.get(name);
	}

	public int size()
	{
		return values.size();
	}

	@Override
	public Iterator<String> iterator()
	{
		// Each name comes once, however often it was added.
		return values.keySet().iterator();
	}
}
