/*
 * Iterable whose iterator returns the .NET-style resettable IEnumerator.
 */
package com.aspose.email.system.collections;

public interface IEnumerable<T> extends Iterable<T>
{
	IEnumerator<T> iterator();
}
