package com.aspose.email.internal.d;

/** A store of items that gives back the last one put in first: the stack, with put and take. */
public class ItemStore<T> extends GenericStack<T>
{
	public void put(T item)
	{
		push(item);
	}

	/** Takes the last item put in out of the store. */
	public T take()
	{
		// An empty store throws InvalidOperationException, as pop does.
		return pop();
	}
}
