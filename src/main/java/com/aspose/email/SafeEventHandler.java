/*
 * Relays one invocation, with the same sender and arguments, to each handler in the owning event's
 * invocation list.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class SafeEventHandler extends EventHandler
{
	final CompletedEvent owner;

	SafeEventHandler(CompletedEvent owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		for (EventHandler handler : owner.invocationList)
		{
			// Catching per handler lets the later handlers still run after an earlier one throws.
			try
			{
				handler.invoke(sender, e);
			}
			catch (Throwable ex)
			{
				// Exceptions thrown by handlers are ignored.
			}
		}
	}
}
