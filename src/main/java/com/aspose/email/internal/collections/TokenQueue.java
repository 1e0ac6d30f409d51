package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.ArrayList;

/**
 * The tokens still to be read, made from a sequence whose last item is read first (as .NET's
 * Stack made from an enumerable; callers reverse the sequence first to read it in order).
 * peek and dequeue throw when no token is left.
 */
public class TokenQueue<T>
{
	private final ArrayList<T> items = new ArrayList<T>();

	public TokenQueue(Iterable<T> tokens)
	{
		// Kept in the given order, so the last token of the sequence sits at the end and is read
		// first.
		for (T token : tokens)
		{
			items.add(token);
		}
	}

	public int size()
	{
		return items.size();
	}

	public T peek()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("No token is left.");
		}
		// The next token is the end of the list, so dequeue removes without shifting the rest.
		return items.get(items.size() - 1);
	}

	public T dequeue()
	{
		T token = peek();
		items.remove(items.size() - 1);
		return token;
	}
}
