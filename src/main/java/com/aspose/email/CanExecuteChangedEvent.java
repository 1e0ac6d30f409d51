/*
 * Event published as the step's canExecuteChanged; its constructor gives the owning step a handler
 * that forwards calls to this event's subscribers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class CanExecuteChangedEvent extends Event<EventHandler>
{
    final HandshakeStep owner;

    CanExecuteChangedEvent(HandshakeStep owner)
    {
        super();
        this.owner = owner;
        owner.publicChangeHandler = new ChangeFanOutHandler(this);
    }
}
