package com.aspose.email.system.collections;

import com.aspose.email.system.Struct;

/**
 * A key and its value.
 */
public final class DictionaryEntry extends Struct<DictionaryEntry>
{
	/**
	 * Both fields are null after the no-argument constructor, and either may be set to null later.
	 */
	private Object key;
	private Object value;

	public DictionaryEntry()
	{
	}

	public DictionaryEntry(Object key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	public Object getKey()
	{
		return key;
	}

	public void setKey(Object value)
	{
		key = value;
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}
}
