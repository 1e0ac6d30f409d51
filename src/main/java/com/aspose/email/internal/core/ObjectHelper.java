package com.aspose.email.internal.core;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.hu.TypeHelper;

/** The static members of System.Object: reference and value equality, the runtime type. */
public final class ObjectHelper
{
	private ObjectHelper()
	{
	}

	public static boolean referenceEquals(Object x, Object y)
	{
		// All four reference tests are the same ==; none of them calls equals.
		return x == y;
	}

	public static boolean isSameReference(Object x, Object y)
	{
		return x == y;
	}

	public static boolean isSame(Object x, Object y)
	{
		return x == y;
	}

	public static boolean isSameStore(Object x, Object y)
	{
		return x == y;
	}

	/** Object.Equals(x, y): the same reference, or both set and equal. */
	public static boolean areEqual(Object x, Object y)
	{
		if (x == y)
		{
			return true;
		}
		// Both null is caught by x == y above; one null alone is false, and equals is called only
		// on x.
		return x != null && y != null && x.equals(y);
	}

	public static boolean equals(Object x, Object y)
	{
		return areEqual(x, y);
	}

	public static boolean nodeEquals(Object x, Object y)
	{
		return areEqual(x, y);
	}

	public static boolean stringEquals(String x, String y)
	{
		return areEqual(x, y);
	}

	/** Element by element; arrays of arrays are compared deeply. */
	public static boolean arraysEqual(Object x, Object y)
	{
		// Non-arrays fall back to equals, and two nulls are equal.
		return java.util.Objects.deepEquals(x, y);
	}

	public static Class<?> getType(Object value)
	{
		// value must be set; null throws NullPointerException.
		return value.getClass();
	}

	public static TypeHelper of(Object value)
	{
		return TypeHelper.getType(value);
	}

	/** The full name of the value's type. */
	public static String describe(Object value)
	{
		return TypeHelper.getType(value).getFullName();
	}

	public static <T> T as(Object value, Class<T> type)
	{
		return TypeCast.as(value, type);
	}

	/** There is no finalization queue to leave in Java: nothing to do. */
	public static void suppressFinalize(Object value)
	{
	}
}
