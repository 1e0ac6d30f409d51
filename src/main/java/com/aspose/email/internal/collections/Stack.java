package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.ArrayList;

/** A last-in, first-out collection, as .NET's Stack: pop and peek throw when it is empty. */
public class Stack<T>
{
	private final ArrayList<T> items = new ArrayList<T>();

	public int size()
	{
		return items.size();
	}

	public void push(T item)
	{
		items.add(item);
	}

	public T peek()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Stack empty.");
		}
		// The top of the stack is the end of the list.
		return items.get(items.size() - 1);
	}

	public T pop()
	{
		// peek does the empty check, so pop on an empty stack throws before anything is removed.
		T item = peek();
		items.remove(items.size() - 1);
		return item;
	}
}
