package com.aspose.email.internal.net;

import com.aspose.email.internal.lang.DefaultEncodingInfo;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;

/** The headers of an HTTP request or response by name, case-insensitive, as .NET's WebHeaderCollection. */
@SuppressWarnings("unchecked")
public class WebHeaderCollection extends Dictionary<String, String> implements RequestWriter
{
	public WebHeaderCollection()
	{
		super(DefaultEncodingInfo.getInstance());
	}

	/** Adds a value; a header that is there already gets it after a comma. */
	@Override
	public void add(String name, String value)
	{
		String old = get(name);
		// Example: adding "gzip" then "br" under Accept-Encoding leaves "gzip,br", with no space.
		set_Item(name, old == null ? value : old + "," + value);
	}

	public void addHeader(String name, String value)
	{
		add(name, value);
	}

	/** Sets the header to the value, whatever it held. */
	public void set(String name, String value)
	{
		set_Item(name, value);
	}

	/** The value of the header; null when there is none. */
	public String get(String name)
	{
		// Checked first so a missing name gives null without going to get_Item.
		return containsKey(name) ? get_Item(name) : null;
	}

	public String getItem(String name)
	{
		return get(name);
	}

	public IGenericCollection<String> getAllKeys()
	{
		return getKeys();
	}
}
