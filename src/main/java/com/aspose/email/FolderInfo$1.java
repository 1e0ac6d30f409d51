/*
 * An event object tied to one FolderInfo; building it installs a MessageAddedForwarder around this
 * event as that folder's messageAddedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class FolderInfo$1 extends Event<MessageAddedEventHandler>
{
	final FolderInfo folderInfo;

	FolderInfo$1(FolderInfo folderInfo)
	{
		this.folderInfo = folderInfo;

		this.folderInfo.messageAddedHandler = new MessageAddedForwarder(this);
	}
}
