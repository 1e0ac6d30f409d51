package com.aspose.email.system.collections.generic;

/**
 * A dictionary is also a collection of its key/value pairs.
 */
public interface IGenericDictionary<K, V> extends IGenericCollection<KeyValuePair<K, V>>
{
	V get_Item(K key);

	void set_Item(K key, V value);

	IGenericCollection<K> getKeys();

	IGenericCollection<V> getValues();

	boolean containsKey(K key);

	void addItem(K key, V value);

	boolean removeItemByKey(K key);

	/** Puts the value of the key, or the default, into value[0]; says whether the key was found. */
	boolean tryGetValue(K key, Object[] value);
}
