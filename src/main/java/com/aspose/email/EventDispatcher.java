/*
 * Relays a single invocation to every handler in the wrapped event's invocation list, in list
 * order, with the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class EventDispatcher extends EventHandler
{
	private final Event<EventHandler> event;

	EventDispatcher(Event<EventHandler> event)
	{
		this.event = event;
	}

	@Override
	public void invoke(Object sender, EventArgs data)
	{
		for (EventHandler eh : event.invocationList)
		{
			eh.invoke(sender, data);
		}
	}

}
