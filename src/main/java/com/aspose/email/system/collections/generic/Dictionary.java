/*
 * Stores each entry as a KeyValuePair in a backing map. The map's keys are the user keys
 * themselves or, when an equality comparer is given, ComparedKey wrappers that route equals and
 * hashCode through that comparer; keyOf builds that map key for every lookup and change. The
 * default backing map is a LinkedHashMap, so enumeration follows insertion order; the package
 * constructor accepts another map, such as a TreeMap, and stores keys unwrapped. Every mutating
 * method bumps a version counter that enumerators snapshot, so an enumerator fails once the
 * dictionary changes under it. The key and value views and the enumerators read the same backing
 * map rather than a copy.
 */
package com.aspose.email.system.collections.generic;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.KeyNotFoundException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * A map of keys to values with the members of .NET's Dictionary&lt;K, V&gt;; it enumerates in the
 * order of insertion. Keys are compared by equals/hashCode, or by the equality comparer given.
 */
public class Dictionary<K, V> implements IGenericDictionary<K, V>
{
	/**
	 * Maps each map key to its stored pair. The pair keeps the caller's own key, so enumeration
	 * and getKeys return that key and not a ComparedKey wrapper.
	 */
	private final Map<Object, KeyValuePair<K, V>> map;
	/**
	 * Null means keys compare by their own equals and hashCode, or by the ordering of a sorted
	 * backing map.
	 */
	private final IGenericEqualityComparer<K> comparer;
	/**
	 * Bumped by set_Item, addItem, a successful removeItemByKey and clear; enumerators compare
	 * against it to detect changes during a walk.
	 */
	private int version;

	public Dictionary()
	{
		this((IGenericEqualityComparer<K>) null);
	}

	public Dictionary(int capacity)
	{
		this((IGenericEqualityComparer<K>) null);
	}

	public Dictionary(IGenericEqualityComparer<K> comparer)
	{
		this.map = new LinkedHashMap<Object, KeyValuePair<K, V>>();
		this.comparer = comparer;
	}

	public Dictionary(int capacity, IGenericEqualityComparer<K> comparer)
	{
		this(comparer);
	}

	public Dictionary(IGenericDictionary<K, V> dictionary)
	{
		this((IGenericEqualityComparer<K>) null);
		if (dictionary == null)
			throw new ArgumentNullException("dictionary");
		for (KeyValuePair<K, V> pair : dictionary)
			addItem(pair.getKey(), pair.getValue());
	}

	/** For the sorted maps: the map that keeps the entries, its keys being the keys themselves. */
	Dictionary(Map<Object, KeyValuePair<K, V>> map)
	{
		this.map = map;
		this.comparer = null;
	}

	/** A key that compares by the dictionary's comparer. */
	private final class ComparedKey
	{
		final K key;

		ComparedKey(K key)
		{
			this.key = key;
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean equals(Object obj)
		{
			// Equal only to another wrapper whose key the comparer deems equal; a raw key never
			// matches, which is why every access goes through keyOf.
			return obj instanceof Dictionary.ComparedKey && comparer.equals(key, ((ComparedKey) obj).key);
		}

		@Override
		public int hashCode()
		{
			// Must agree with comparer.equals, or keys the comparer deems equal would land in
			// different buckets and lookups would miss.
			return comparer.hashCode(key);
		}
	}

	private Object keyOf(K key)
	{
		// Null keys are rejected for every operation, including lookups such as containsKey and
		// tryGetValue.
		if (key == null)
			throw new ArgumentNullException("key");
		// A fresh wrapper per call still finds the stored entry, because wrappers are compared by
		// the comparer and not by identity.
		return comparer == null ? key : new ComparedKey(key);
	}

	public int size()
	{
		return map.size();
	}

	public boolean isReadOnly()
	{
		return false;
	}

	public V get_Item(K key)
	{
		KeyValuePair<K, V> pair = map.get(keyOf(key));
		// Unlike tryGetValue, an absent key throws KeyNotFoundException; a present key mapped to
		// null returns null.
		if (pair == null)
			throw new KeyNotFoundException("The given key was not present in the dictionary.");
		return pair.getValue();
	}

	public void set_Item(K key, V value)
	{
		Object k = keyOf(key);
		KeyValuePair<K, V> old = map.get(k);
		// For an existing key the first stored key is kept and only the value is replaced: with a
		// case-insensitive comparer, setting "A" and then "a" leaves "A" as the enumerated key.
		// Replacing does not move the entry in LinkedHashMap's insertion order; a new key goes to
		// the end.
		map.put(k, new KeyValuePair<K, V>(old == null ? key : old.getKey(), value));
		version++;
	}

	public void addItem(K key, V value)
	{
		Object k = keyOf(key);
		// A key that is already present, as judged by the comparer, throws instead of overwriting;
		// set_Item replaces instead.
		if (map.containsKey(k))
			throw new ArgumentException("An item with the same key has already been added.");
		map.put(k, new KeyValuePair<K, V>(key, value));
		version++;
	}

	public void add(K key, V value)
	{
		addItem(key, value);
	}

	public void addItem(KeyValuePair<K, V> item)
	{
		addItem(item.getKey(), item.getValue());
	}

	public boolean containsKey(K key)
	{
		return map.containsKey(keyOf(key));
	}

	public boolean containsValue(V value)
	{
		// Linear scan comparing values by equals, independent of the key comparer; a null value
		// matches a stored null.
		for (KeyValuePair<K, V> pair : map.values())
		{
			if (java.util.Objects.equals(pair.getValue(), value))
				return true;
		}
		return false;
	}

	public boolean containsItem(KeyValuePair<K, V> item)
	{
		KeyValuePair<K, V> pair = map.get(keyOf(item.getKey()));
		// True only when the key is present and its stored value equals the item's value; the
		// item's key must not be null.
		return pair != null && java.util.Objects.equals(pair.getValue(), item.getValue());
	}

	public boolean tryGetValue(K key, Object[] value)
	{
		KeyValuePair<K, V> pair = map.get(keyOf(key));
		// value must have length at least 1. Slot 0 gets the stored value or null, so a found key
		// with a null value and a missing key both leave null, and only the return value tells
		// them apart.
		value[0] = pair == null ? null : pair.getValue();
		return pair != null;
	}

	public boolean removeItemByKey(K key)
	{
		boolean removed = map.remove(keyOf(key)) != null;
		if (removed)
			version++;
		return removed;
	}

	public boolean remove(K key)
	{
		return removeItemByKey(key);
	}

	public boolean removeItem(KeyValuePair<K, V> item)
	{
		// Removes only when key and value both match; a matching key with a different value leaves
		// the entry in place and returns false.
		if (!containsItem(item))
			return false;
		return removeItemByKey(item.getKey());
	}

	public void clear()
	{
		map.clear();
		version++;
	}

	public void copyToTArray(KeyValuePair<K, V>[] array, int arrayIndex)
	{
		if (array == null)
			throw new ArgumentNullException("array");
		// The space check uses a subtraction. With an array of length 5, arrayIndex 3 and 3
		// entries, 5 - 3 = 2 < 3, so it throws before anything is copied.
		if (arrayIndex < 0 || array.length - arrayIndex < map.size())
			throw new ArgumentException("Destination array is not long enough to copy all the items in the collection.");
		for (KeyValuePair<K, V> pair : map.values())
			array[arrayIndex++] = pair;
	}

	public KeyCollection<K, V> getKeys()
	{
		return new KeyCollection<K, V>(this);
	}

	public ValueCollection<K, V> getValues()
	{
		return new ValueCollection<K, V>(this);
	}

	public IGenericEnumerator<KeyValuePair<K, V>> iterator()
	{
		return new Enumerator<KeyValuePair<K, V>>(this)
		{
			@Override
			KeyValuePair<K, V> select(KeyValuePair<?, ?> pair)
			{
				// The backing map holds only the pairs this class puts in, so each pair is
				// returned as it is.
				return (KeyValuePair<K, V>) pair;
			}
		};
	}

	/** Walks the entries of a dictionary, giving what select takes from each; fails if it changes meanwhile. */
	abstract static class Enumerator<T> implements IGenericEnumerator<T>
	{
		private final Dictionary<?, ?> owner;
		private Iterator<? extends KeyValuePair<?, ?>> entries;
		/**
		 * Snapshot of owner.version taken by reset; any later change to the owner makes hasNext
		 * and next throw.
		 */
		private int version;

		Enumerator(Dictionary<?, ?> owner)
		{
			this.owner = owner;
			reset();
		}

		abstract T select(KeyValuePair<?, ?> pair);

		public boolean hasNext()
		{
			// Checked before every step, so a change made between two next calls is caught at the
			// following hasNext or next.
			if (version != owner.version)
				throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
			return entries.hasNext();
		}

		public T next()
		{
			if (!hasNext())
				throw new NoSuchElementException();
			// Going through hasNext gives next the same modification check, and it throws
			// NoSuchElementException past the end.
			return select(entries.next());
		}

		public void remove()
		{
			// Entries cannot be removed through the enumerator; change the dictionary itself, then
			// take a new enumerator.
			throw new NotSupportedException();
		}

		public void reset()
		{
			// Starts a fresh iterator over the current entries and takes a new version snapshot;
			// the constructor calls this to initialise, and calling it again lets a stale
			// enumerator resume after a change.
			this.entries = owner.map.values().iterator();
			this.version = owner.version;
		}

		public void dispose()
		{
		}
	}

	/** A read-only view of what select takes from each entry of a dictionary, in its order. */
	abstract static class View<T> implements IGenericCollection<T>
	{
		/**
		 * The dictionary itself, not a copy, so a view reflects later changes to it.
		 */
		final Dictionary<?, ?> owner;

		View(Dictionary<?, ?> owner)
		{
			this.owner = owner;
		}

		abstract T select(KeyValuePair<?, ?> pair);

		public int size()
		{
			return owner.size();
		}

		public boolean isReadOnly()
		{
			return true;
		}

		public void addItem(T item)
		{
			// Views are read-only; keys and values change only through the dictionary itself.
			throw new NotSupportedException("Mutating a key collection derived from a dictionary is not allowed.");
		}

		public void clear()
		{
			throw new NotSupportedException("Mutating a key collection derived from a dictionary is not allowed.");
		}

		public boolean removeItem(T item)
		{
			throw new NotSupportedException("Mutating a key collection derived from a dictionary is not allowed.");
		}

		public boolean containsItem(T item)
		{
			for (KeyValuePair<?, ?> pair : owner.map.values())
			{
				// Matches by equals on the selected key or value, not by the dictionary's
				// comparer, in a linear scan.
				if (java.util.Objects.equals(select(pair), item))
					return true;
			}
			return false;
		}

		public void copyToTArray(T[] array, int arrayIndex)
		{
			copyTo(array, arrayIndex);
		}

		public void copyTo(T[] array, int arrayIndex)
		{
			if (array == null)
				throw new ArgumentNullException("array");
			// Same space check as the dictionary's copyToTArray: the free room after arrayIndex
			// must hold every entry.
			if (arrayIndex < 0 || array.length - arrayIndex < owner.size())
				throw new ArgumentException("Destination array is not long enough to copy all the items in the collection.");
			for (KeyValuePair<?, ?> pair : owner.map.values())
				array[arrayIndex++] = select(pair);
		}

		/** The element at this position of the enumeration order. */
		public T get_Item(int index)
		{
			if (index < 0 || index >= owner.size())
				throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("index");
			// Walks from the start on each call, so reading index i costs i steps and reading
			// every index in a loop is quadratic; iterator walks all elements in one pass.
			Iterator<? extends KeyValuePair<?, ?>> it = owner.map.values().iterator();
			for (int i = 0; i < index; i++)
				it.next();
			return select(it.next());
		}

		public IGenericEnumerator<T> iterator()
		{
			return new Enumerator<T>(owner)
			{
				@Override
				T select(KeyValuePair<?, ?> pair)
				{
					// Delegates to the enclosing view's select, so the enumerator yields keys or
					// values rather than pairs.
					return View.this.select(pair);
				}
			};
		}
	}

	/**
	 * Keys in the dictionary's enumeration order, as the caller originally passed them.
	 */
	public static final class KeyCollection<K, V> extends View<K>
	{
		KeyCollection(Dictionary<K, V> owner)
		{
			super(owner);
		}

		@SuppressWarnings("unchecked")
		@Override
		K select(KeyValuePair<?, ?> pair)
		{
			// Returns the key kept in the pair, not a ComparedKey wrapper.
			return (K) pair.getKey();
		}
	}

	public static final class ValueCollection<K, V> extends View<V>
	{
		ValueCollection(Dictionary<K, V> owner)
		{
			super(owner);
		}

		@SuppressWarnings("unchecked")
		@Override
		V select(KeyValuePair<?, ?> pair)
		{
			return (V) pair.getValue();
		}
	}
}
