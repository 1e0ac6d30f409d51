package com.aspose.email;

/**
 <p>Represents the method that handles the changes of a monitored IMAP folder.</p>
*/
public abstract class ImapMonitoringEventHandler extends com.aspose.email.system.EventHandler<ImapMonitoringEventArgs>
{
	/**
	 <p>Called when messages came into or went from the monitored folder.</p>
	 @param sender The monitor.
	 @param e The event data.
	*/
	public abstract void invoke(Object sender, ImapMonitoringEventArgs e);
}
