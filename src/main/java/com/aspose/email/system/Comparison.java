package com.aspose.email.system;

/**
 * Compares two values: negative, zero or positive as x is less than, equal to or greater than y.
 */
public abstract class Comparison<T> extends MulticastDelegate implements java.util.Comparator<T>
{
	@SuppressWarnings("unchecked")
	public int invoke(Object x, Object y)
	{
		// The casts are unchecked, so an argument of the wrong type fails with ClassCastException
		// inside compare.
		return compare((T) x, (T) y);
	}
}
