/*
 * Event of server-notification handlers for one EWSClient; construction stores the client, then
 * sets its NotesFolderServerNotificationsDelegate to a new NotificationRelay10 constructed with
 * this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure10 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;

    EWSClientClosure10(EWSClient client)
    {
        this.client = client;
        this.client.NotesFolderServerNotificationsDelegate = new NotificationRelay10(this);
    }
}
