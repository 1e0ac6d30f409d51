/*
 * Holds a key and a value, set by the constructor and otherwise only by CloneTo writing into
 * another pair. Two pairs are equal and hash alike when both keys and both values are equal, with
 * nulls allowed. CloneTo copies both fields into an existing pair and Clone builds a new pair;
 * neither one copies the key or value objects themselves.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.Struct;

public final class KeyValuePair<K, V> extends Struct<KeyValuePair<K, V>>
{
	private K key;
	private V value;

	public KeyValuePair()
	{
	}

	public KeyValuePair(K key, V value)
	{
		this.key = key;
		this.value = value;
	}

	public K getKey()
	{
		return key;
	}

	public V getValue()
	{
		return value;
	}

	@Override
	public void CloneTo(KeyValuePair<K, V> that)
	{
		that.key = key;
		that.value = value;
	}

	@Override
	public KeyValuePair<K, V> Clone()
	{
		return new KeyValuePair<K, V>(key, value);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof KeyValuePair))
			return false;
		KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) obj;
		return java.util.Objects.equals(key, other.key) && java.util.Objects.equals(value, other.value);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(key, value);
	}

	@Override
	public String toString()
	{
		// Formats as [key, value], for example [a, 1].
		return "[" + key + ", " + value + "]";
	}
}
