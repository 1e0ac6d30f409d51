package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of FolderInfo objects: the sub-folders of a folder.
*/
public class FolderInfoCollection extends List<FolderInfo>
{
	/**
	 * Initializes a new instance of the FolderInfoCollection class.
	*/
	public FolderInfoCollection()
	{
	}
}
