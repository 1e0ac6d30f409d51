package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** 
 Event data of a notification that the server sent about a change in a folder.
*/
public class ServerNotificationEventArgs extends EventArgs
{
}
