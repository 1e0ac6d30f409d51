/*
 * Event of server-notification handlers for one EWSClient; construction stores the client, then
 * sets its TasksFolderServerNotificationsDelegate to a new NotificationRelay3 constructed with
 * this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure3 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;

    EWSClientClosure3(EWSClient client)
    {
        this.client = client;
        this.client.TasksFolderServerNotificationsDelegate = new NotificationRelay3(this);
    }
}
