/*
 * Event of server-notification handlers for one EWSClient; construction stores the client, then
 * sets its ContactsFolderServerNotificationsDelegate to a new NotificationRelay5 constructed with
 * this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure5 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;

    EWSClientClosure5(EWSClient client)
    {
        this.client = client;
        this.client.ContactsFolderServerNotificationsDelegate = new NotificationRelay5(this);
    }
}
