/*
 * Event handler that forwards a linked-resource-removed event to each handler in its owner event's
 * invocation list, in iteration order. invoke casts the general EventArgs to
 * LinkedResourceRemovedEventArgs, so any other argument type throws ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class LinkedResourceRemovedHandler extends EventHandler {
    LinkedResourceRemovedHandler(com.aspose.email.system.Event<EventHandler<LinkedResourceRemovedEventArgs>> o) {
        owner = o;
    }

    final com.aspose.email.system.Event<EventHandler<LinkedResourceRemovedEventArgs>> owner;

    public void raiseRemoved(Object sender, LinkedResourceRemovedEventArgs linkedResourceRemovedEventArgs) {

        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, linkedResourceRemovedEventArgs);
        }

    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        this.raiseRemoved(sender, (LinkedResourceRemovedEventArgs) e);
    }
}
