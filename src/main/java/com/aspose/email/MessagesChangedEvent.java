/*
 * Creating this event points the owner's eventHandler at a dispatcher, so owner notifications
 * reach every handler subscribed here.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class MessagesChangedEvent extends Event<EventHandler>
{
	private final ImapMonitorCommand owner;

	MessagesChangedEvent(ImapMonitorCommand owner)
	{
		this.owner = owner;
		this.owner.eventHandler = new EventDispatcher(this);
	}
}
