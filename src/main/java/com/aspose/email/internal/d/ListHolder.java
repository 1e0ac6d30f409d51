package com.aspose.email.internal.d;

import com.aspose.email.internal.collections.ItemQueue;
import com.aspose.email.system.collections.generic.List;

/** The items of a list, handed out one after the other in the list's order. */
public class ListHolder<T> extends ItemQueue<T>
{
	public ListHolder(List<T> items)
	{
		// The order of handing out is left to ItemQueue.
		super(items);
	}
}
