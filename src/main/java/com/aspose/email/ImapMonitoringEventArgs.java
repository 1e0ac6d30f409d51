package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 <p>Event data for the monitoring of a mailbox: the messages that came and the messages that went.</p>
*/
public class ImapMonitoringEventArgs extends EventArgs
{
	private final String folderName;
	private final ImapMessageInfo[] newMessages;
	private final ImapMessageInfo[] deletedMessages;

	ImapMonitoringEventArgs(String folderName, ImapMessageInfo[] newMessages, ImapMessageInfo[] deletedMessages)
	{
		this.folderName = folderName;
		// The arrays are kept as given and not copied. A handler that changes one is seen by every
		// later handler.
		this.newMessages = newMessages;
		this.deletedMessages = deletedMessages;
	}

	/**
	 <p>Gets the name of the monitored folder.</p>
	*/
	public final String getFolderName()
	{
		return folderName;
	}

	/**
	 <p>Gets the messages that came into the folder.</p>
	*/
	public final ImapMessageInfo[] getNewMessages()
	{
		// Returns the stored array itself.
		return newMessages;
	}

	/**
	 <p>Gets the messages that went from the folder.</p>
	*/
	public final ImapMessageInfo[] getDeletedMessages()
	{
		return deletedMessages;
	}
}
