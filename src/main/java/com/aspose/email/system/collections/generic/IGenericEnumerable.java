/*
 * Generic enumerable whose iterator returns a resettable, disposable IGenericEnumerator.
 */
package com.aspose.email.system.collections.generic;

public interface IGenericEnumerable<T> extends com.aspose.email.system.collections.IEnumerable<T>
{
	IGenericEnumerator<T> iterator();
}
