/*
 * Event of server-notification handlers for one EWSClient; construction stores the client, then
 * sets its OutboxFolderServerNotificationsDelegate to a new OutboxFolderNotificationHandler
 * constructed with this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure11 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;

    EWSClientClosure11(EWSClient client)
    {
        this.client = client;
        this.client.OutboxFolderServerNotificationsDelegate = new OutboxFolderNotificationHandler(this);
    }
}
