/*
 * Forwards one event to each handler in the owner event's invocation list, in list order, with the
 * same sender and arguments; a handler that throws stops the rest.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastHandler extends EventHandler {

    final com.aspose.email.system.Event<EventHandler> owner;

    MulticastHandler(com.aspose.email.system.Event<EventHandler> _owner) {
        owner = _owner;
    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext(); ) {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }
}
