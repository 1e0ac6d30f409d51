/*
 * Event of server-notification handlers for one EWSClient; construction stores the client, then
 * sets its JournalFolderServerNotificationsDelegate to a new NotificationRelay9 constructed with
 * this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure9 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;

    EWSClientClosure9(EWSClient client)
    {
        this.client = client;
        this.client.JournalFolderServerNotificationsDelegate = new NotificationRelay9(this);
    }
}
