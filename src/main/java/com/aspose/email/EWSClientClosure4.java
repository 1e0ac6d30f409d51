/*
 * Event of server-notification handlers for one EWSClient; construction stores the client, then
 * sets its CalendarFolderServerNotificationsDelegate to a new NotificationRelay4 constructed with
 * this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure4 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;

    EWSClientClosure4(EWSClient client)
    {
        this.client = client;
        this.client.CalendarFolderServerNotificationsDelegate = new NotificationRelay4(this);
    }
}
