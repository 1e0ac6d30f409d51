package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 <p>Event data for a message added to a folder.</p>
*/
public class MessageAddedEventArgs extends EventArgs
{
	private final String entryId;
	private final MapiMessage message;

	MessageAddedEventArgs(String entryId, MapiMessage message)
	{
		this.entryId = entryId;
		this.message = message;
	}

	/**
	 <p>Gets the entry ID of the added message.</p>
	*/
	public final String getEntryId()
	{
		return entryId;
	}

	/**
	 <p>Gets the added message.</p>
	*/
	public final MapiMessage getMessage()
	{
		return message;
	}
}
