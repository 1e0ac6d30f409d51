/*
 * Adds index-based access, search, insertion and removal to IGenericCollection.
 */
package com.aspose.email.system.collections.generic;

public interface IGenericList<T> extends IGenericCollection<T>
{
	T get_Item(int index);

	void set_Item(int index, T value);

	int indexOfItem(T item);

	void insertItem(int index, T item);

	void removeAt(int index);
}
