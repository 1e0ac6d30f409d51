package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class EventDispatcher extends EventHandler
{
	private final MessagesChangedEvent event;

	EventDispatcher(MessagesChangedEvent event)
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
