/*
 * Event of server-notification handlers for one EWSClient; construction stores the client, then
 * sets its DraftsFolderServerNotificationsDelegate to a new NotificationRelay7 constructed with
 * this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure7 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;

    EWSClientClosure7(EWSClient client)
    {
        this.client = client;
        this.client.DraftsFolderServerNotificationsDelegate = new NotificationRelay7(this);
    }
}
