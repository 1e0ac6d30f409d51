/*
 * Wraps an ArrayList and offers it both under .NET-style names such as get_Item, addItem, removeAt
 * and findIndex and through java.util.List. Many java.util methods delegate to the .NET-style
 * ones, so the same checks and change tracking apply to both. Mutating methods bump a version
 * counter, and the nested Enumerator compares against it, so a list modified during enumeration
 * throws InvalidOperationException. Index and range arguments are checked up front by checkIndex
 * and checkRange, which throw ArgumentOutOfRangeException or ArgumentException. listIterator and
 * subList return read-only views of the backing ArrayList.
 */
package com.aspose.email.system.collections.generic;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * A growable list with the members of .NET's List&lt;T&gt;; it is also a java.util list. Two lists are
 * equal only when they are the same list, as in .NET.
 */
public class List<T> implements IGenericList<T>, java.util.List<T>, java.util.RandomAccess
{
	/**
	 * Outside this class the backing list is reached only through read-only views or copies, so
	 * writes go through methods that bump version.
	 */
	private final ArrayList<T> items;
	/**
	 * Change counter that Enumerator compares against to detect modification during enumeration.
	 */
	private int version;

	public List()
	{
		items = new ArrayList<T>();
	}

	public List(int capacity)
	{
		// Only a negative capacity is rejected; zero is allowed.
		if (capacity < 0)
			throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
		items = new ArrayList<T>(capacity);
	}

	public List(Iterable<? extends T> collection)
	{
		if (collection == null)
			throw new ArgumentNullException("collection");
		// Copies eagerly, so later changes to the source do not affect this list.
		items = new ArrayList<T>();
		for (T item : collection)
			items.add(item);
	}

	// ---- conversions to and from java.util lists

	public static <T> java.util.List<T> toJava(List<T> list)
	{
		// Returns an independent ArrayList copy; a change on one side is not seen by the other.
		return list == null ? null : new ArrayList<T>(list.items);
	}

	public static <T> List<T> fromJava(java.util.List<T> list)
	{
		return list == null ? null : new List<T>(list);
	}

	private void checkIndex(int index, int limit)
	{
		// limit is exclusive, so valid indexes run from 0 to limit - 1; index == size is rejected
		// here, unlike the insert checks, which accept it.
		if (index < 0 || index >= limit)
			throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
	}

	private void checkRange(int index, int count)
	{
		// Names the argument at fault in the exception and reports index when both are negative.
		if (index < 0 || count < 0)
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
		// Compared by subtraction so that index + count cannot overflow. With 4 items, index 2 and
		// count 3, 4 - 2 = 2 < 3, so it throws.
		if (items.size() - index < count)
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
	}

	// ---- IGenericList

	public int size()
	{
		return items.size();
	}

	public int getCapacity()
	{
		return items.size();
	}

	public boolean isReadOnly()
	{
		return false;
	}

	public boolean isFixedSize()
	{
		return false;
	}

	public T get_Item(int index)
	{
		checkIndex(index, items.size());
		return items.get(index);
	}

	public void set_Item(int index, T value)
	{
		checkIndex(index, items.size());
		items.set(index, value);
		// Bumps version even though the size is unchanged, so enumerators also fail after an
		// element is replaced.
		version++;
	}

	public void addItem(T item)
	{
		items.add(item);
		version++;
	}

	public boolean add(T item)
	{
		addItem(item);
		return true;
	}

	public void addRange(Iterable<? extends T> collection)
	{
		// Appends by inserting at the end, which reuses insertRange's null check and buffering.
		insertRange(items.size(), collection);
	}

	public void insertItem(int index, T item)
	{
		// Accepts index == size, which appends.
		if (index < 0 || index > items.size())
			throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
		items.add(index, item);
		version++;
	}

	public void insert(int index, T item)
	{
		insertItem(index, item);
	}

	public void add(int index, T item)
	{
		insertItem(index, item);
	}

	public void insertRange(int index, Iterable<? extends T> collection)
	{
		if (collection == null)
			throw new ArgumentNullException("collection");
		if (index < 0 || index > items.size())
			throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
		// Reads the whole source before items is touched, so passing this list itself works: its
		// enumerator sees no change until the copy is done, and the insertion is then a single
		// shift.
		ArrayList<T> added = new ArrayList<T>();
		for (T item : collection)
			added.add(item);
		items.addAll(index, added);
		// One version bump per call, even when the source is empty.
		version++;
	}

	public void clear()
	{
		items.clear();
		version++;
	}

	public boolean containsItem(T item)
	{
		return items.contains(item);
	}

	public boolean contains(Object item)
	{
		return items.contains(item);
	}

	public int indexOfItem(T item)
	{
		return items.indexOf(item);
	}

	public int indexOf(Object item)
	{
		return items.indexOf(item);
	}

	public int indexOf(T item, int index)
	{
		// index may equal size, which returns -1 without searching.
		if (index < 0 || index > items.size())
			throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
		for (int i = index; i < items.size(); i++)
		{
			if (java.util.Objects.equals(items.get(i), item))
				return i;
		}
		return -1;
	}

	public int lastIndexOf(Object item)
	{
		return items.lastIndexOf(item);
	}

	public boolean removeItem(T item)
	{
		// Removes the first equal element; version changes only when something was removed.
		boolean removed = items.remove(item);
		if (removed)
			version++;
		return removed;
	}

	@SuppressWarnings("unchecked")
	public boolean remove(Object item)
	{
		// The cast is unchecked and erased at runtime, so any object is accepted and matched by
		// equals.
		return removeItem((T) item);
	}

	public T remove(int index)
	{
		// Reads the element first so it can be returned. On a List<Integer>, remove(5) picks this
		// index overload rather than remove(Object).
		T item = get_Item(index);
		removeAt(index);
		return item;
	}

	public void removeAt(int index)
	{
		checkIndex(index, items.size());
		items.remove(index);
		version++;
	}

	public void removeRange(int index, int count)
	{
		checkRange(index, count);
		// Clearing the subList view removes the whole range from items in one shift.
		items.subList(index, index + count).clear();
		version++;
	}

	public int removeAll(Predicate<T> match)
	{
		if (match == null)
			throw new ArgumentNullException("match");
		int before = items.size();
		// Example: on [1, 2, 3, 4] with a match for even numbers, before is 4, two elements go and
		// 2 is returned. Version is bumped even when nothing matches.
		items.removeIf(match::invoke);
		version++;
		return before - items.size();
	}

	public List<T> getRange(int index, int count)
	{
		checkRange(index, count);
		// Returns a new List holding a copy of the range, not a view.
		return new List<T>(items.subList(index, index + count));
	}

	public void copyToTArray(T[] array, int arrayIndex)
	{
		copyTo(array, arrayIndex);
	}

	public void copyTo(T[] array)
	{
		copyTo(array, 0);
	}

	public void copyTo(T[] array, int arrayIndex)
	{
		if (array == null)
			throw new ArgumentNullException("array");
		// The room after arrayIndex must hold the whole list; nothing is written when it does not.
		if (arrayIndex < 0 || array.length - arrayIndex < items.size())
			throw new ArgumentException("Destination array was not long enough.");
		for (int i = 0; i < items.size(); i++)
			array[arrayIndex + i] = items.get(i);
	}

	public void copyTo(int index, T[] array, int arrayIndex, int count)
	{
		checkRange(index, count);
		if (array == null)
			throw new ArgumentNullException("array");
		// The source range is checked by checkRange first, then the room in the destination.
		if (arrayIndex < 0 || array.length - arrayIndex < count)
			throw new ArgumentException("Destination array was not long enough.");
		for (int i = 0; i < count; i++)
			array[arrayIndex + i] = items.get(index + i);
	}

	public Object[] toArray()
	{
		return items.toArray();
	}

	public <U> U[] toArray(U[] array)
	{
		return items.toArray(array);
	}

	/** The elements in an array of the given element type; a primitive type gives a primitive array. */
	public Object toArray(Class<?> elementType)
	{
		// A primitive elementType gives a primitive array; Array.set unwraps each element and
		// throws IllegalArgumentException on a null or on a type that does not fit.
		Object result = java.lang.reflect.Array.newInstance(elementType, items.size());
		for (int i = 0; i < items.size(); i++)
			java.lang.reflect.Array.set(result, i, items.get(i));
		return result;
	}

	// ---- java.util.List

	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	public T get(int index)
	{
		return get_Item(index);
	}

	public T set(int index, T value)
	{
		T old = get_Item(index);
		set_Item(index, value);
		return old;
	}

	public boolean containsAll(java.util.Collection<?> c)
	{
		return items.containsAll(c);
	}

	public boolean addAll(java.util.Collection<? extends T> c)
	{
		addRange(c);
		// addRange adds every element of c, so the list changed exactly when c was non-empty.
		return !c.isEmpty();
	}

	public boolean addAll(int index, java.util.Collection<? extends T> c)
	{
		insertRange(index, c);
		return !c.isEmpty();
	}

	public boolean removeAll(java.util.Collection<?> c)
	{
		// Version is bumped before delegating, so enumerators fail even when nothing is removed.
		version++;
		return items.removeAll(c);
	}

	public boolean retainAll(java.util.Collection<?> c)
	{
		version++;
		return items.retainAll(c);
	}

	public java.util.ListIterator<T> listIterator()
	{
		// Read-only iterator: set, add and remove throw UnsupportedOperationException, so changes
		// cannot go around version.
		return java.util.Collections.unmodifiableList(items).listIterator();
	}

	public java.util.ListIterator<T> listIterator(int index)
	{
		return java.util.Collections.unmodifiableList(items).listIterator(index);
	}

	/** A read-only view of a part of the list. */
	public java.util.List<T> subList(int fromIndex, int toIndex)
	{
		// Read-only view backed by items; after a later structural change to this list, using the
		// view throws ConcurrentModificationException.
		return java.util.Collections.unmodifiableList(items.subList(fromIndex, toIndex));
	}

	@Override
	public boolean equals(Object obj)
	{
		// Identity equality: two lists with the same elements are not equal, so lookups in sets or
		// maps match lists by identity.
		return this == obj;
	}

	@Override
	public int hashCode()
	{
		// Paired with identity equals; the two must change together.
		return System.identityHashCode(this);
	}

	// ---- searching and ordering

	public boolean exists(Predicate<T> match)
	{
		return findIndex(match) >= 0;
	}

	public T find(Predicate<T> match)
	{
		int i = findIndex(match);
		// Returns null both when nothing matches and when the matching element is null; findIndex
		// tells the two apart.
		return i < 0 ? null : items.get(i);
	}

	public int findIndex(Predicate<T> match)
	{
		return findIndex(0, match);
	}

	public int findIndex(int startIndex, Predicate<T> match)
	{
		if (match == null)
			throw new ArgumentNullException("match");
		// startIndex may equal size, which returns -1 without calling match.
		if (startIndex < 0 || startIndex > items.size())
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		for (int i = startIndex; i < items.size(); i++)
		{
			if (match.invoke(items.get(i)))
				return i;
		}
		return -1;
	}

	/** Sorts by the natural order of the elements. */
	@SuppressWarnings("unchecked")
	public void sort()
	{
		try
		{
			// Orders nulls first and otherwise uses compareTo; an element that is not Comparable,
			// or that its compareTo rejects, raises ClassCastException.
			items.sort((a, b) -> a == null ? (b == null ? 0 : -1) : b == null ? 1 : ((Comparable<Object>) a).compareTo(b));
		}
		catch (ClassCastException e)
		{
			// Rethrown as the .NET-style exception, keeping the original as cause.
			throw new InvalidOperationException("Failed to compare two elements in the array.", e);
		}
		version++;
	}

	@Override
	public void sort(java.util.Comparator<? super T> comparer)
	{
		if (comparer == null)
		{
			// A null comparer means natural order, as in the no-argument sort.
			sort();
			return;
		}
		items.sort(comparer);
		version++;
	}

	public void reverse()
	{
		java.util.Collections.reverse(items);
		version++;
	}

	public void reverse(int index, int count)
	{
		checkRange(index, count);
		// Reverses only the range from index to index + count - 1 through a subList view; on [a,
		// b, c, d], reverse(1, 2) gives [a, c, b, d].
		java.util.Collections.reverse(items.subList(index, index + count));
		version++;
	}

	// ---- enumeration

	public Enumerator<T> iterator()
	{
		return new Enumerator<T>(this);
	}

	/** Walks the list; fails if the list changes meanwhile. */
	public static class Enumerator<T> implements IGenericEnumerator<T>
	{
		private final List<T> list;
		private int version;
		/**
		 * -1 means before the first element; next increments before reading.
		 */
		private int index = -1;
		/**
		 * The element last returned by next, or null before the first next and after reset.
		 */
		private T current;

		Enumerator(List<T> list)
		{
			this.list = list;
			// Snapshot compared by checkVersion on each step.
			this.version = list.version;
		}

		private void checkVersion()
		{
			// Fails once the list's version differs from the snapshot, with a
			// ConcurrentModificationException as the cause.
			if (version != list.version)
				throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.",
					new ConcurrentModificationException());
		}

		public boolean hasNext()
		{
			checkVersion();
			// The live size is read on each call; index + 1 is the position next will read.
			return index + 1 < list.items.size();
		}

		public T next()
		{
			if (!hasNext())
				throw new NoSuchElementException();
			current = list.items.get(++index);
			return current;
		}

		public T getCurrent()
		{
			return current;
		}

		public void remove()
		{
			checkVersion();
			// Before the first next there is nothing to remove.
			if (index < 0)
				throw new IllegalStateException();
			// Removes the element last returned and steps index back, so the following next reads
			// the element that moved into its place: after next returned index 2, remove leaves
			// index at 1 and next reads the new element at 2.
			list.items.remove(index--);
			list.version++;
			// Takes the new version as this enumerator's snapshot so it stays valid, while any
			// other enumerator on the list now fails.
			version = list.version;
		}

		public void reset()
		{
			// A stale enumerator cannot be reset; it throws instead of restarting.
			checkVersion();
			index = -1;
			current = null;
		}

		public void dispose()
		{
		}
	}

	@Override
	public String toString()
	{
		// Uses ArrayList's format, for example [a, b].
		return items.toString();
	}
}
