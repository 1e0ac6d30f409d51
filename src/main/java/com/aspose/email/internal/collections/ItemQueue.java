package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.ArrayDeque;

/** A first-in, first-out queue of items, as .NET's Queue: next takes the first item out, peek only looks. */
public class ItemQueue<T>
{
	/**
	 * ArrayDeque refuses null, so a null item in the source makes the constructor throw
	 * NullPointerException.
	 */
	private final ArrayDeque<T> items = new ArrayDeque<T>();

	/** A queue that holds the items in the order given. */
	public ItemQueue(Iterable<T> source)
	{
		// The source is read once, and later changes to it do not reach the queue.
		for (T item : source)
		{
			items.addLast(item);
		}
	}

	public int size()
	{
		return items.size();
	}

	/** Takes the first item out; throws when the queue is empty. */
	public T next()
	{
		// Checked here so an empty queue throws InvalidOperationException instead of ArrayDeque's
		// NoSuchElementException.
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Queue empty.");
		}
		return items.removeFirst();
	}

	/** The first item, left in the queue; throws when the queue is empty. */
	public T peek()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Queue empty.");
		}
		return items.peekFirst();
	}
}
