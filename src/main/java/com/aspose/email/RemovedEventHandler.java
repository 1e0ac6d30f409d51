package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

/// The handler of the removed event of a linked resource collection: it calls every handler added to the event.
class RemovedEventHandler extends EventHandler<LinkedResourceRemovedEventArgs>
{
	final Event<EventHandler<LinkedResourceRemovedEventArgs>> owner;

	RemovedEventHandler(Event<EventHandler<LinkedResourceRemovedEventArgs>> owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, LinkedResourceRemovedEventArgs e)
	{
		// Handlers run in list order on the caller's thread; an exception from one stops those
		// after it.
		Iterator<EventHandler<LinkedResourceRemovedEventArgs>> iterator = owner.invocationList.iterator();
		while (iterator.hasNext())
		{
			iterator.next().invoke(sender, e);
		}
	}
}
