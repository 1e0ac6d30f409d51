package com.aspose.email;

import com.aspose.email.system.Delegate;

/**
 <p>Represents the method that handles the ItemMoved event of a folder or a PersonalStorage.</p>
*/
public abstract class ItemMovedEventHandler extends com.aspose.email.system.EventHandler<ItemMovedEventArgs>
{
	/**
	 <p>Called when an item has been moved.</p>
	 @param sender The folder or storage the item was moved from.
	 @param e The event data.
	*/
	public abstract void invoke(Object sender, ItemMovedEventArgs e);

	/** A handler that calls this handler and then the given one. */
	ItemMovedEventHandler combine(ItemMovedEventHandler other)
	{
		// A null other leaves this unchanged. Otherwise this handler's list runs first, then the
		// other's.
		return other == null ? this : list(concat(getInvocationList(), other.getInvocationList()));
	}

	/** This handler without the last occurrence of the given one; null when nothing is left. */
	ItemMovedEventHandler remove(ItemMovedEventHandler other)
	{
		Delegate rest = Delegate.remove(this, other);
		// Null when nothing is left, and this itself when other was not in the list.
		if (rest == null || rest == this)
		{
			return (ItemMovedEventHandler) rest;
		}
		return list(rest.getInvocationList());
	}

	private static Delegate[] concat(Delegate[] a, Delegate[] b)
	{
		Delegate[] result = new Delegate[a.length + b.length];
		System.arraycopy(a, 0, result, 0, a.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	private static ItemMovedEventHandler list(final Delegate[] handlers)
	{
		if (handlers.length == 1)
		{
			// A lone handler is returned as is, with no wrapper.
			return (ItemMovedEventHandler) handlers[0];
		}
		return new ItemMovedEventHandler()
		{
			@Override
			public void invoke(Object sender, ItemMovedEventArgs e)
			{
				// An exception from one handler stops the ones after it.
				for (Delegate handler : handlers)
				{
					((ItemMovedEventHandler) handler).invoke(sender, e);
				}
			}

			@Override
			public Delegate[] getInvocationList()
			{
				// Returns a copy, so callers cannot change the array the wrapper runs.
				return handlers.clone();
			}
		};
	}
}
