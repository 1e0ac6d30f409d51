/*
 * Event whose constructor installs the handler that the owning step's raiseCanExecuteChanged
 * calls, forwarding to this event's subscribers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class InternalChangedEvent extends Event<EventHandler>
{
    final HandshakeStep owner;

    InternalChangedEvent(HandshakeStep owner)
    {
        super();
        this.owner = owner;
        owner.internalChangeHandler = new PrivateChangeFanOut(this);
    }
}
