/*
 * Forwards each event, with the same sender and arguments, to every EventHandler in
 * EWSClientClosure9's invocationList, in iteration order.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class NotificationRelay9 extends EventHandler {
	final EWSClientClosure9 owner;

	NotificationRelay9(EWSClientClosure9 owner){
		this.owner = owner;
	}
    public void  raiseHandlers(Object sender,ServerNotificationEventArgs e)
    {
        Iterator iterator = this.owner.invocationList.iterator();

        // An exception from one handler ends the loop, so later handlers are skipped.
        while(iterator.hasNext()) {
            EventHandler d = (EventHandler)iterator.next();
            d.invoke(sender, e);
        }
    }

    @Override
    public void invoke(Object sender, EventArgs e){
        // Only ServerNotificationEventArgs pass this cast; other types throw a ClassCastException.
        this.raiseHandlers(sender, (ServerNotificationEventArgs)e);
    }
}
