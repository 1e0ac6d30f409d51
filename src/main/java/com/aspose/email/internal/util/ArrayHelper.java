package com.aspose.email.internal.util;

/**
 * Typed arrays for List.toArray and casts between array types.
 */
public final class ArrayHelper
{
	private ArrayHelper()
	{
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] newArray(Class<T> elementType)
	{
		// An empty array that serves only to carry its runtime element type, as List.toArray
		// needs.
		return (T[]) java.lang.reflect.Array.newInstance(elementType, 0);
	}

	/** The array as the given array type, copied into a new array of that type when it is not one. */
	@SuppressWarnings("unchecked")
	public static <T> T castArray(Object[] array, Class<T> arrayType)
	{
		if (array == null || arrayType.isInstance(array))
		{
			return (T) array;
		}
		// Throws ArrayStoreException when an element does not fit the new element type.
		return (T) java.util.Arrays.copyOf(array, array.length, (Class<? extends Object[]>) arrayType);
	}
}
