/*
 * Event of server-notification handlers for one EWSClient; construction stores the client, then
 * sets its InboxFolderServerNotificationsDelegate to a new NotificationRelay8 constructed with
 * this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure8 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;

    EWSClientClosure8(EWSClient client)
    {
        this.client = client;
        this.client.InboxFolderServerNotificationsDelegate = new NotificationRelay8(this);
    }
}
