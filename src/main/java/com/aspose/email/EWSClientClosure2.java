/*
 * Event of server-notification handlers for one EWSClient; construction stores the client, then
 * sets its SentItemsFolderServerNotificationsDelegate to a new NotificationRelay2 constructed with
 * this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure2 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;

    EWSClientClosure2(EWSClient client)
    {
        this.client = client;
        this.client.SentItemsFolderServerNotificationsDelegate = new NotificationRelay2(this);
    }
}
