/*
 * Index-based, non-generic list operations built on ICollection, with the members of .NET's IList.
 */
package com.aspose.email.system.collections;

public interface IList<T> extends ICollection<T>
{
	T get_Item(int index);

	void set_Item(int index, T value);

	void addItem(T value);

	boolean contains(Object value);

	int indexOf(Object value);

	void removeAt(int index);

	void clear();
}
