/*
 * Copies length elements from source into destination at the given indexes by handing the call
 * straight to ArrayCopier.
 */
package com.aspose.email.internal.runtime;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.system.Array;

/** Array.Copy by elements, as .NET's. */
public final class ArrayExtensions
{
	private ArrayExtensions()
	{
	}

	public static void copy(Array source, int sourceIndex, Array destination, int destinationIndex, int length)
	{
		ArrayCopier.copy(source, sourceIndex, destination, destinationIndex, length);
	}
}
