package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** A list of items that can also be found by the key each item carries, as getKeyForItem tells it. */
public abstract class KeyedCollectionBase<K, V> implements Iterable<V>
{
	private final ArrayList<V> items = new ArrayList<V>();
	private final HashMap<K, V> itemsByKey = new HashMap<K, V>();

	/** The key of the item. */
	protected abstract K getKeyForItem(V item);

	/** Adds the item at the end; a second item with the same key is refused. */
	public void addItem(V item)
	{
		K key = getKeyForItem(item);
		// The key is checked before either store changes, so a refused item leaves the list and
		// the map in step.
		if (itemsByKey.containsKey(key))
		{
			throw new ArgumentException("An item with the same key has already been added.");
		}
		itemsByKey.put(key, item);
		items.add(item);
	}

	/** The item with the key; throws when there is none. */
	public V get_Item(K key)
	{
		// Tested with containsKey rather than by get returning null, so a missing key always
		// throws.
		if (!itemsByKey.containsKey(key))
		{
			throw new KeyNotFoundException("The given key was not present in the collection.");
		}
		return itemsByKey.get(key);
	}

	public int size()
	{
		return items.size();
	}

	/**
	 * Iterates the list in the order of adding; the map only serves lookups.
	 */
	public Iterator<V> iterator()
	{
		return items.iterator();
	}
}
