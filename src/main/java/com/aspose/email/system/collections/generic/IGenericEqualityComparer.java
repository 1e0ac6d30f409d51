/*
 * Supplies equality and hashing for keys; equal objects must get equal hash codes.
 */
package com.aspose.email.system.collections.generic;

public interface IGenericEqualityComparer<T>
{
	boolean equals(T x, T y);

	int hashCode(T obj);
}
