package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastHandler extends EventHandler {

    final MapiCalendarEventRecurrence$1 owner;

    MulticastHandler(MapiCalendarEventRecurrence$1 _owner) {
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
