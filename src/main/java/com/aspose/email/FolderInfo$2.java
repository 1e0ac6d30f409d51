/*
 * An event object tied to one FolderInfo; building it installs an ItemMovedForwarder around this
 * event as that folder's itemMovedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class FolderInfo$2 extends Event<ItemMovedEventHandler>
{
	final FolderInfo folderInfo;

	FolderInfo$2(FolderInfo folderInfo)
	{
		this.folderInfo = folderInfo;

		this.folderInfo.itemMovedHandler = new ItemMovedForwarder(this);
	}
}
