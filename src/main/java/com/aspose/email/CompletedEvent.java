/*
 * Installs on its ImapSession a completed handler that relays completion to every handler added
 * here.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class CompletedEvent extends Event<EventHandler>
{
	final ImapSession session;

	CompletedEvent(ImapSession owner)
	{
		this.session = owner;
		session.completed = new SafeEventHandler(this);
	}
}
