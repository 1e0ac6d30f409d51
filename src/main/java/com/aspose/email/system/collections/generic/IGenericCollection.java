/*
 * Generic .NET-style collection contract: count, read-only flag, add, clear, membership, copy and
 * removal.
 */
package com.aspose.email.system.collections.generic;

public interface IGenericCollection<T> extends IGenericEnumerable<T>
{
	int size();

	boolean isReadOnly();

	void addItem(T item);

	void clear();

	boolean containsItem(T item);

	void copyToTArray(T[] array, int arrayIndex);

	boolean removeItem(T item);
}
