/*
 * Keeps one field, the wrapped Java array, and reaches its elements through
 * java.lang.reflect.Array, so a single code path serves int[], byte[] and Object[] alike. The
 * static helpers check nulls and ranges and throw the system exceptions before touching the array,
 * and the instance members delegate to them. As an IList the view has a fixed length: reading and
 * writing by index work, while adding and removing throw.
 */
package com.aspose.email.system;

import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * A view of a Java array (of any element type) with the members of .NET's Array. boxing gives the
 * view of an array, not a copy, so copy and clear change the array itself. It enumerates the
 * elements, primitive ones boxed.
 */
public final class Array<T> implements IList<T>
{
	/**
	 * Held as Object because it may be a primitive array such as int[], which is not an Object[].
	 * Element access therefore goes through reflection or a type test.
	 */
	private final Object array;

	private Array(Object array)
	{
		this.array = array;
	}

	/**
	 * Maps a null array to a null view, so every boxing overload returns null for null input
	 * instead of throwing.
	 */
	private static <T> Array<T> view(Object array)
	{
		return array == null ? null : new Array<T>(array);
	}

	public static Array<Byte> boxing(byte[] array)
	{
		return view(array);
	}

	public static Array<Character> boxing(char[] array)
	{
		return view(array);
	}

	public static Array<Short> boxing(short[] array)
	{
		return view(array);
	}

	public static Array<Integer> boxing(int[] array)
	{
		return view(array);
	}

	public static Array<Long> boxing(long[] array)
	{
		return view(array);
	}

	public static Array<Float> boxing(float[] array)
	{
		return view(array);
	}

	public static Array<Double> boxing(double[] array)
	{
		return view(array);
	}

	public static Array<Boolean> boxing(boolean[] array)
	{
		return view(array);
	}

	public static <T> Array<T> boxing(T[] array)
	{
		return view(array);
	}

	/** The Java array behind the view. */
	public static Object unboxing(Array array)
	{
		return array == null ? null : array.array;
	}

	public int getLength()
	{
		return java.lang.reflect.Array.getLength(array);
	}

	public long getLongLength()
	{
		return getLength();
	}

	public int getRank()
	{
		return 1;
	}

	public Object getValue(int index)
	{
		// Reflection boxes primitive elements on the way out, so an int[] element comes back as an
		// Integer. An index outside the array throws ArrayIndexOutOfBoundsException.
		return java.lang.reflect.Array.get(array, index);
	}

	public void setValue(Object value, int index)
	{
		// Reflection unboxes and widens the value to the component type. An Integer can go into a
		// long[], but a Long into an int[] throws IllegalArgumentException, and so does null for
		// any primitive array.
		java.lang.reflect.Array.set(array, index, value);
	}

	/** A copy of the array; elements that are value types are copied too. */
	public Object deepClone()
	{
		int length = getLength();
		Object copy = java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), length);
		System.arraycopy(array, 0, copy, 0, length);
		// Primitive arrays are already copied by value by arraycopy. Only reference arrays need
		// this extra pass, in which each Struct element is replaced by the result of its Clone
		// while other objects stay shared.
		if (copy instanceof Object[])
		{
			Object[] items = (Object[]) copy;
			for (int i = 0; i < items.length; i++)
			{
				if (items[i] instanceof Struct)
					items[i] = ((Struct<?>) items[i]).Clone();
			}
		}
		return copy;
	}

	public void copyTo(Array destination, int index)
	{
		copy(this, 0, destination, index, getLength());
	}

	/** An array of the element type, each element a new default value when the type is a value type. */
	public static Array createInstance(Class<?> elementType, int length)
	{
		if (elementType == null)
			throw new ArgumentNullException("elementType");
		if (length < 0)
			throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
		Object result = java.lang.reflect.Array.newInstance(elementType, length);
		// For value types, each slot gets its own instance from the no-argument constructor,
		// reached even when private through setAccessible. Any reflective failure becomes an
		// ArgumentException with the cause attached. Other element types keep Java's defaults.
		if (Struct.class.isAssignableFrom(elementType))
		{
			try
			{
				java.lang.reflect.Constructor<?> create = elementType.getDeclaredConstructor();
				create.setAccessible(true);
				for (int i = 0; i < length; i++)
					java.lang.reflect.Array.set(result, i, create.newInstance());
			}
			catch (ReflectiveOperationException e)
			{
				throw new ArgumentException("Cannot create instances of " + elementType.getName() + ".", e);
			}
		}
		return new Array<Object>(result);
	}

	public static void copy(Array source, Array destination, long length)
	{
		copy(source, 0, destination, 0, length);
	}

	public static void copy(Array source, long sourceIndex, Array destination, long destinationIndex, long length)
	{
		if (source == null)
			throw new ArgumentNullException("sourceArray");
		if (destination == null)
			throw new ArgumentNullException("destinationArray");
		// The reported name checks length first, then sourceIndex; for example, sourceIndex -1
		// with length -2 names length.
		if (sourceIndex < 0 || destinationIndex < 0 || length < 0)
			throw new ArgumentOutOfRangeException(length < 0 ? "length" : sourceIndex < 0 ? "sourceIndex" : "destinationIndex", "Non-negative number required.");
		if (sourceIndex + length > source.getLength())
			throw new ArgumentException("Source array was not long enough. Check srcIndex and length, and the array's lower bounds.");
		if (destinationIndex + length > destination.getLength())
			throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
		// The int casts are in range after the checks above, because both array lengths are ints.
		// System.arraycopy treats overlapping ranges of one array as if it used a temporary copy,
		// and it throws ArrayStoreException when element types differ, for example copying an
		// int[] into a long[].
		System.arraycopy(source.array, (int) sourceIndex, destination.array, (int) destinationIndex, (int) length);
	}

	/** Sets the elements of the range to their default value (zero, false or null). */
	public static void clear(Array array, int index, int length)
	{
		if (array == null)
			throw new ArgumentNullException("array");
		if (index < 0 || length < 0 || index + length > array.getLength())
			throw new IndexOutOfBoundsException("Index was outside the bounds of the array.");
		Object a = array.array;
		if (a instanceof byte[]) java.util.Arrays.fill((byte[]) a, index, index + length, (byte) 0);
		else if (a instanceof char[]) java.util.Arrays.fill((char[]) a, index, index + length, (char) 0);
		else if (a instanceof short[]) java.util.Arrays.fill((short[]) a, index, index + length, (short) 0);
		else if (a instanceof int[]) java.util.Arrays.fill((int[]) a, index, index + length, 0);
		else if (a instanceof long[]) java.util.Arrays.fill((long[]) a, index, index + length, 0L);
		else if (a instanceof float[]) java.util.Arrays.fill((float[]) a, index, index + length, 0f);
		else if (a instanceof double[]) java.util.Arrays.fill((double[]) a, index, index + length, 0d);
		else if (a instanceof boolean[]) java.util.Arrays.fill((boolean[]) a, index, index + length, false);
		else java.util.Arrays.fill((Object[]) a, index, index + length, null);
	}

	/** The index of the first element equal to the value, or -1. */
	public static int indexOf(Array array, Object value)
	{
		return indexOf(array, value, 0);
	}

	public static int indexOf(Array array, Object value, int startIndex)
	{
		if (array == null)
			throw new ArgumentNullException("array");
		int length = array.getLength();
		// startIndex may equal the length, which searches nothing and returns -1; only values
		// above the length or below zero throw.
		if (startIndex < 0 || startIndex > length)
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		for (int i = startIndex; i < length; i++)
		{
			// Objects.equals compares with equals and handles null, so a null value finds the
			// first null element. On a primitive view the value must be the matching boxed type:
			// indexOf(boxing(new int[]{7}), 7L) returns -1 because Long 7 does not equal Integer
			// 7.
			if (java.util.Objects.equals(java.lang.reflect.Array.get(array.array, i), value))
				return i;
		}
		return -1;
	}

	public static void reverse(Array array)
	{
		if (array == null)
			throw new ArgumentNullException("array");
		int length = array.getLength();
		// Swaps from both ends toward the middle. For length 5 it swaps 0 with 4 and 1 with 3 and
		// leaves index 2; for length 0 or 1 the loop never runs.
		for (int i = 0, j = length - 1; i < j; i++, j--)
		{
			Object t = java.lang.reflect.Array.get(array.array, i);
			java.lang.reflect.Array.set(array.array, i, java.lang.reflect.Array.get(array.array, j));
			java.lang.reflect.Array.set(array.array, j, t);
		}
	}

	/** A list of the elements of the array. */
	public static <T> List<T> toGenericList(T[] array)
	{
		if (array == null)
			throw new ArgumentNullException("array");
		return new List<T>(java.util.Arrays.asList(array));
	}

	/** A list of the elements of the array, primitive ones boxed. */
	public static <T> List<T> toGenericList(Array<T> array)
	{
		if (array == null)
			throw new ArgumentNullException("array");
		return new List<T>(array);
	}

	// ---- IList: a fixed-size list of the elements

	public int size()
	{
		return getLength();
	}

	@SuppressWarnings("unchecked")
	public T get_Item(int index)
	{
		return (T) getValue(index);
	}

	public void set_Item(int index, T value)
	{
		setValue(value, index);
	}

	public void addItem(T value)
	{
		// Both adding and removing would change the length of a Java array, which is fixed, so
		// both throw and the view's length never changes.
		throw new NotSupportedException("Collection was of a fixed size.");
	}

	public void removeAt(int index)
	{
		throw new NotSupportedException("Collection was of a fixed size.");
	}

	public boolean contains(Object value)
	{
		return indexOf(this, value) >= 0;
	}

	public int indexOf(Object value)
	{
		return indexOf(this, value);
	}

	/** Sets every element to its default value. */
	public void clear()
	{
		clear(this, 0, getLength());
	}

	public Object getSyncRoot()
	{
		// The view itself is the lock object, so two views over the same Java array have different
		// sync roots.
		return this;
	}

	public boolean isSynchronized()
	{
		return false;
	}

	public IEnumerator<T> iterator()
	{
		return new IEnumerator<T>()
		{
			private int index;

			public boolean hasNext()
			{
				return index < getLength();
			}

			public T next()
			{
				if (!hasNext())
					throw new java.util.NoSuchElementException();
				// Nothing is copied, so elements set through the view or the backing array after
				// enumeration starts are seen by later next() calls.
				return get_Item(index++);
			}

			public void reset()
			{
				index = 0;
			}
		};
	}
}
