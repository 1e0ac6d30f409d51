package com.aspose.email.system;

/**
 * Compares two values: negative, zero or positive as x is less than, equal to or greater than y.
 */
public abstract class Comparison<T> extends MulticastDelegate implements java.util.Comparator<T>
{
	public int invoke(T x, T y)
	{
		return compare(x, y);
	}
}
