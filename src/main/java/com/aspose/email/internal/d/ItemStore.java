package com.aspose.email.internal.d;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.ArrayList;

/** A store of items that gives back the last one put in first, as .NET's Stack. */
public class ItemStore<T>
{
	private final ArrayList<T> items = new ArrayList<T>();

	public void put(T item)
	{
		items.add(item);
	}

	/** Takes the last item put in out of the store. */
	public T take()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Stack empty.");
		}
		return items.remove(items.size() - 1);
	}

	/** The last item put in, left in the store. */
	public T peek()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Stack empty.");
		}
		return items.get(items.size() - 1);
	}

	public int size()
	{
		return items.size();
	}
}
