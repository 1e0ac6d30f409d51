/*
 * Event of server-notification handlers for one EWSClient; construction stores the client, then
 * sets its DeletedItemsFolderServerNotificationsDelegate to a new NotificationRelay6 constructed
 * with this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure6 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;

    EWSClientClosure6(EWSClient client)
    {
        this.client = client;
        this.client.DeletedItemsFolderServerNotificationsDelegate = new NotificationRelay6(this);
    }
}
