/*
 * Wraps an IGenericList, a new List by default or the caller's list without copying. Reads are
 * forwarded to it, while adds, removals and replacements go through insertItem, removeAt and
 * setItem, so a subclass that overrides those sees each such change. addItem becomes insertItem at
 * the end, removeItem finds the index and calls removeAt, and set_Item checks the index before
 * calling setItem. clear goes straight to the wrapped list. getIList exposes the same collection
 * as a non-generic IList and forwards to these methods, so overrides still apply there.
 */
package com.aspose.email.system.collections.objectmodel;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Base of the collections that watch their changes: adding goes through insertItem and setting an
 * element through setItem, which subclasses override.
 */
public class Collection<T> implements IGenericList<T>
{
	/**
	 * Shared with whoever passed it to the constructor; changes made directly to that list do not
	 * pass through insertItem, removeAt or setItem.
	 */
	private final IGenericList<T> items;

	public Collection()
	{
		this.items = new List<T>();
	}

	/** A collection over the given list (not a copy). */
	public Collection(IGenericList<T> list)
	{
		if (list == null)
			throw new ArgumentNullException("list");
		// Changes made through this collection show in the caller's list, and changes to that list
		// show here.
		this.items = list;
	}

	protected IGenericList<T> getItems()
	{
		return items;
	}

	// the .NET name of the wrapped list
	protected IGenericList<T> get_Items()
	{
		return getItems();
	}

	public int size()
	{
		return items.size();
	}

	public boolean isReadOnly()
	{
		return items.isReadOnly();
	}

	public T get_Item(int index)
	{
		// Bounds checking is left to the wrapped list.
		return items.get_Item(index);
	}

	public void set_Item(int index, T value)
	{
		// Checked here, so setItem overrides only ever see an index from 0 to size - 1.
		if (index < 0 || index >= items.size())
			throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
		setItem(index, value);
	}

	public void addItem(T item)
	{
		// Appends by inserting at index size, so a subclass only needs to override insertItem to
		// see adds.
		insertItem(items.size(), item);
	}

	public boolean containsItem(T item)
	{
		return items.containsItem(item);
	}

	public boolean contains(T item)
	{
		return items.containsItem(item);
	}

	public int indexOfItem(T item)
	{
		return items.indexOfItem(item);
	}

	public int indexOf(T item)
	{
		return items.indexOfItem(item);
	}

	public void copyToTArray(T[] array, int arrayIndex)
	{
		items.copyToTArray(array, arrayIndex);
	}

	public void copyTo(T[] array, int arrayIndex)
	{
		items.copyToTArray(array, arrayIndex);
	}

	/** Removes the first occurrence of the item, through removeAt. */
	public boolean removeItem(T item)
	{
		// Finds the first equal element, then calls removeAt so that an override of removeAt sees
		// the removal; returns false without calling removeAt when the item is absent.
		int index = items.indexOfItem(item);
		if (index < 0)
			return false;
		removeAt(index);
		return true;
	}

	public boolean remove(T item)
	{
		return removeItem(item);
	}

	public void removeAt(int index)
	{
		// Checked before delegating, so the wrapped list receives only an index from 0 to size -
		// 1.
		if (index < 0 || index >= items.size())
			throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
		items.removeAt(index);
	}

	public void clear()
	{
		// Empties the wrapped list directly, without a removeAt call for each element.
		items.clear();
	}

	public void insertItem(int index, T item)
	{
		// index == size is allowed and appends.
		if (index < 0 || index > items.size())
			throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
		items.insertItem(index, item);
	}

	public void insert(int index, T item)
	{
		insertItem(index, item);
	}

	protected void setItem(int index, T item)
	{
		// Default replacement; a subclass overrides this to act on each replaced element.
		items.set_Item(index, item);
	}

	public IGenericEnumerator<T> iterator()
	{
		// Returns the wrapped list's enumerator, so that list's modification checks apply.
		return items.iterator();
	}

	/** A view of this collection as a non-generic list. */
	public IList<T> getIList()
	{
		// Each member forwards to this collection's own methods, so subclass overrides of
		// insertItem, removeAt and setItem also apply through the view.
		return new IList<T>()
		{
			public int size()
			{
				return Collection.this.size();
			}

			public T get_Item(int index)
			{
				return Collection.this.get_Item(index);
			}

			public void set_Item(int index, T value)
			{
				Collection.this.set_Item(index, value);
			}

			public void addItem(T value)
			{
				Collection.this.addItem(value);
			}

			@SuppressWarnings("unchecked")
			public boolean contains(Object value)
			{
				// Unchecked cast; the value is matched by the wrapped list's equality.
				return Collection.this.containsItem((T) value);
			}

			@SuppressWarnings("unchecked")
			public int indexOf(Object value)
			{
				return Collection.this.indexOfItem((T) value);
			}

			public void removeAt(int index)
			{
				Collection.this.removeAt(index);
			}

			public void clear()
			{
				Collection.this.clear();
			}

			public void copyTo(Array array, int index)
			{
				// Writes element i to position index + i of the target Array through its setValue.
				for (int i = 0; i < size(); i++)
					array.setValue(get_Item(i), index + i);
			}

			public Object getSyncRoot()
			{
				// The wrapping collection itself serves as the lock object.
				return Collection.this;
			}

			public boolean isSynchronized()
			{
				return false;
			}

			public IEnumerator<T> iterator()
			{
				final IGenericEnumerator<T> items = Collection.this.iterator();
				// Forwards to the generic enumerator; remove is not overridden, so Iterator's
				// default remove throws UnsupportedOperationException.
				return new IEnumerator<T>()
				{
					public boolean hasNext()
					{
						return items.hasNext();
					}

					public T next()
					{
						return items.next();
					}

					public void reset()
					{
						items.reset();
					}
				};
			}
		};
	}
}
