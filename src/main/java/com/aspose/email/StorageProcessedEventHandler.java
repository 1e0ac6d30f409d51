package com.aspose.email;

import com.aspose.email.system.Delegate;

/**
 <p>Represents the method that handles the StorageProcessed event of a PersonalStorage.</p>
*/
public abstract class StorageProcessedEventHandler extends com.aspose.email.system.EventHandler<StorageProcessedEventArgs>
{
	/**
	 <p>Called when a storage has been read for merging.</p>
	 @param sender The storage being merged into.
	 @param e The event data.
	*/
	public abstract void invoke(Object sender, StorageProcessedEventArgs e);

	/** A handler that calls this handler and then the given one. */
	StorageProcessedEventHandler combine(StorageProcessedEventHandler other)
	{
		// A null other leaves this handler unchanged. Otherwise the flat lists are joined with
		// this handler's first, so they run in that order.
		return other == null ? this : list(concat(getInvocationList(), other.getInvocationList()));
	}

	/** This handler without the last occurrence of the given one; null when nothing is left. */
	StorageProcessedEventHandler remove(StorageProcessedEventHandler other)
	{
		Delegate rest = Delegate.remove(this, other);
		// When Delegate.remove gives null or this handler itself, that result is returned as is.
		// Otherwise its list is wrapped again as one handler.
		if (rest == null || rest == this)
		{
			return (StorageProcessedEventHandler) rest;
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

	private static StorageProcessedEventHandler list(final Delegate[] handlers)
	{
		// A single handler is returned unwrapped.
		if (handlers.length == 1)
		{
			return (StorageProcessedEventHandler) handlers[0];
		}
		return new StorageProcessedEventHandler()
		{
			@Override
			public void invoke(Object sender, StorageProcessedEventArgs e)
			{
				// Handlers run in list order, and an exception stops the ones after it.
				for (Delegate handler : handlers)
				{
					((StorageProcessedEventHandler) handler).invoke(sender, e);
				}
			}

			@Override
			public Delegate[] getInvocationList()
			{
				// Returns a copy, so callers can not change the list this handler runs.
				return handlers.clone();
			}
		};
	}
}
