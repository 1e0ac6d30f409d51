/*
 * Event of server-notification handlers for one EWSClient; construction stores the client, then
 * sets its RootFolderServerNotificationsDelegate to a new NotificationRelay1 constructed with this
 * event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;

    EWSClientClosure(EWSClient client)
    {
        this.client = client;
        this.client.RootFolderServerNotificationsDelegate = new NotificationRelay1(this);
    }
}
