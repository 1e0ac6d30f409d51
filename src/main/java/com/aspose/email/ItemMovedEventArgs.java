package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 <p>Event data for an item (message or folder) moved to another folder or storage.</p>
*/
public class ItemMovedEventArgs extends EventArgs
{
	private final String entryId;
	private final MapiPropertyCollection properties;
	private final FolderInfo destinationFolder;

	ItemMovedEventArgs(MessageInfo message, FolderInfo destinationFolder)
	{
		// The entry id and properties are read once, when the event data is made.
		this(message.getEntryIdString(), message.getProperties(), destinationFolder);
	}

	ItemMovedEventArgs(FolderInfo folder, FolderInfo destinationFolder)
	{
		// A folder move fills the same fields as a message move.
		this(folder.getEntryIdString(), folder.getProperties(), destinationFolder);
	}

	ItemMovedEventArgs(String entryId, MapiPropertyCollection properties, FolderInfo destinationFolder)
	{
		this.entryId = entryId;
		this.properties = properties;
		// A null destination is stored as is.
		this.destinationFolder = destinationFolder;
	}

	/**
	 <p>Gets the entry ID of the moved item.</p>
	*/
	public final String getEntryId()
	{
		return entryId;
	}

	/**
	 <p>Gets the properties of the moved item.</p>
	*/
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/**
	 <p>Gets the folder the item was moved to; null when it is not known.</p>
	*/
	public final FolderInfo getDestinationFolder()
	{
		return destinationFolder;
	}
}
