package com.aspose.email.system.collections;

import java.util.Iterator;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A growable list with the members of .NET's ArrayList, also a java.util list.
 */
public class ArrayList<T> extends java.util.ArrayList<T> implements IList<T>
{
	/**
	 * Keeps no state beyond java.util.ArrayList's, so it works anywhere a java.util list is
	 * expected.
	 */
	public ArrayList()
	{
	}

	public ArrayList(int capacity)
	{
		super(capacity);
	}

	public ArrayList(java.util.Collection<? extends T> items)
	{
		super(items);
	}

	public T get_Item(int index)
	{
		return get(index);
	}

	public void set_Item(int index, T value)
	{
		set(index, value);
	}

	public void addItem(T value)
	{
		add(value);
	}

	public void addRange(Iterable<? extends T> items)
	{
		// A null sequence is rejected before anything is added. Items are added one at a time, so
		// a failure while iterating keeps the ones already added.
		if (items == null)
			throw new ArgumentNullException("c");
		for (T item : items)
			add(item);
	}

	public void removeAt(int index)
	{
		remove(index);
	}

	/** Sorts by the natural order of the elements. */
	public void sort()
	{
		// A null comparator makes java.util's sort use natural order. Elements that are not
		// mutually Comparable throw ClassCastException.
		sort(null);
	}

	public void copyTo(Array array, int index)
	{
		Array.copy(Array.boxing(toArray()), 0, array, index, size());
	}

	/** The elements in an array of the given element type, as ArrayList.ToArray(Type). */
	public Object toArray(Class<?> elementType)
	{
		// On a primitive element type, Array.set unboxes each element. A null or mismatched
		// element throws IllegalArgumentException.
		Object result = java.lang.reflect.Array.newInstance(elementType, size());
		for (int i = 0; i < size(); i++)
			java.lang.reflect.Array.set(result, i, get(i));
		return result;
	}

	public Object getSyncRoot()
	{
		return this;
	}

	public boolean isSynchronized()
	{
		return false;
	}

	@Override
	public IEnumerator<T> iterator()
	{
		return new IEnumerator<T>()
		{
			// The super call is needed: calling this.iterator() here would recurse. Changes made
			// outside this enumerator are reported by java.util's ConcurrentModificationException.
			private Iterator<T> items = ArrayList.super.iterator();

			public boolean hasNext()
			{
				return items.hasNext();
			}

			public T next()
			{
				return items.next();
			}

			public void remove()
			{
				items.remove();
			}

			public void reset()
			{
				// Reset takes a fresh java.util iterator, starting again from the first element.
				items = ArrayList.super.iterator();
			}
		};
	}
}
