package com.aspose.email.system.collections.generic;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * A dictionary that keeps its entries ordered by key, by the natural order of the keys or by the comparer given.
 */
public class SortedList<K, V> extends Dictionary<K, V>
{
	public SortedList()
	{
		this((Comparator<? super K>) null);
	}

	@SuppressWarnings("unchecked")
	public SortedList(Comparator<? super K> comparer)
	{
		// The TreeMap's ordering also decides which keys are equal. With no comparer, keys must be
		// mutually Comparable or ClassCastException follows.
		super(new TreeMap<Object, KeyValuePair<K, V>>((Comparator<Object>) (comparer == null ? Comparator.naturalOrder() : comparer)));
	}
}
