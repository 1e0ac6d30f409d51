package com.aspose.email.system;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An event: the handlers added to it, in order.
 */
public class Event<T>
{
	/**
	 * Copy-on-write lets handlers be added or removed while the list is being iterated. The
	 * iteration sees a snapshot.
	 */
	public final java.util.List<T> invocationList = new CopyOnWriteArrayList<T>();

	public void add(T handler)
	{
		// A null handler is ignored.
		if (handler != null)
			invocationList.add(handler);
	}

	/** Removes the last occurrence of the handler. */
	public void remove(T handler)
	{
		if (handler == null)
			return;
		int i = invocationList.lastIndexOf(handler);
		if (i >= 0)
			invocationList.remove(i);
	}
}
