package com.aspose.email.system;

/**
 * Handles an event: invoke is called with the sender and the event data.
 */
public abstract class EventHandler<T extends EventArgs> extends MulticastDelegate
{
	public abstract void invoke(Object sender, T e);

	/** A handler that calls the given handlers in order. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static EventHandler combined(final Delegate[] handlers)
	{
		// The array is kept as given and is never changed here.
		return new EventHandler()
		{
			@Override
			public void invoke(Object sender, EventArgs e)
			{
				// The handlers run in list order; an exception stops the rest.
				for (Delegate handler : handlers)
					((EventHandler) handler).invoke(sender, e);
			}

			@Override
			public Delegate[] getInvocationList()
			{
				// A copy, so callers cannot change the handlers that run.
				return handlers.clone();
			}
		};
	}
}
