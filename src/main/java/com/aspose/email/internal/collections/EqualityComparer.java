package com.aspose.email.internal.collections;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/** Base of the key comparers of the dictionaries: subclasses say when two keys are equal and hash them alike. */
public abstract class EqualityComparer<T> implements IGenericEqualityComparer<T>
{
	public abstract boolean equalsT(T x, T y);

	public abstract int hashCodeT(T obj);

	/**
	 * These are overloads taking T, not overrides of Object's equals and hashCode. They only pass
	 * on to the abstract methods.
	 */
	public boolean equals(T x, T y)
	{
		return equalsT(x, y);
	}

	public int hashCode(T obj)
	{
		return hashCodeT(obj);
	}
}
