package com.aspose.email.system.collections.generic;

public interface IGenericEnumerable<T> extends Iterable<T>
{
	IGenericEnumerator<T> iterator();
}
