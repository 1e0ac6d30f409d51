package com.aspose.email.system.collections;

import java.util.Comparator;

/**
 * A map of objects kept ordered by key.
 */
public class SortedList extends com.aspose.email.system.collections.generic.SortedList<Object, Object>
{
	public SortedList()
	{
	}

	/**
	 * With a null comparer, keys are ordered naturally and must be mutually Comparable.
	 */
	public SortedList(Comparator<? super Object> comparer)
	{
		super(comparer);
	}
}
