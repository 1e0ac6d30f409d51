package com.aspose.email.internal.d;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.ArrayList;

/** A last-in, first-out stack, as .NET's Stack: pop takes the last pushed item out. */
public class GenericStack<T>
{
	private final ArrayList<T> items = new ArrayList<T>();

	public void push(T item)
	{
		items.add(item);
	}

	public T pop()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Stack empty.");
		}
		// Checked first, because ArrayList.remove(-1) would throw IndexOutOfBoundsException
		// instead of .NET's InvalidOperationException.
		return items.remove(items.size() - 1);
	}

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
